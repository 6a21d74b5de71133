package browse;

import core.PrimaryService;

import util.SchedulerSet;

/**
 * Runs requests for browsing on the primary service with the given schedulers.
 */
public final class BrowseInteractor {
    public final PrimaryService service;
    public final SchedulerSet schedulers;

    /**
     * Both values are kept as given, and neither is checked for null.
     */
    public BrowseInteractor(PrimaryService service, SchedulerSet schedulers) {
        this.service = service;
        this.schedulers = schedulers;
    }
}
