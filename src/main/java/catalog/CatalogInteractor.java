package catalog;

import core.PrimaryService;

import util.SchedulerSet;

/**
 * Runs requests for the catalog on the primary service with the given schedulers.
 */
public final class CatalogInteractor {
    public final PrimaryService service;
    public final SchedulerSet schedulers;

    /**
     * Both values are kept as given, and neither is checked for null.
     */
    public CatalogInteractor(PrimaryService service, SchedulerSet schedulers) {
        this.service = service;
        this.schedulers = schedulers;
    }
}
