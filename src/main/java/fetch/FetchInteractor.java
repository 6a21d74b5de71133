package fetch;

import core.PrimaryService;

import util.SchedulerSet;

/**
 * Runs requests for fetched items on the primary service with the given schedulers.
 */
public final class FetchInteractor {
    public final PrimaryService service;
    public final SchedulerSet schedulers;

    /**
     * Requests go only through the primary service, on the given schedulers.
     */
    public FetchInteractor(PrimaryService service, SchedulerSet schedulers) {
        this.service = service;
        this.schedulers = schedulers;
    }
}
