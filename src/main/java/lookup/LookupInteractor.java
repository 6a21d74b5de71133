package lookup;

import core.PrimaryService;

import util.SchedulerSet;

/**
 * Runs requests for look-ups on the primary service with the given schedulers.
 */
public final class LookupInteractor {
    public final PrimaryService service;
    public final SchedulerSet schedulers;

    /**
     * Look-up requests go through the primary service on these schedulers.
     */
    public LookupInteractor(PrimaryService service, SchedulerSet schedulers) {
        this.service = service;
        this.schedulers = schedulers;
    }
}
