package query;

import core.PrimaryService;

import util.SchedulerSet;

/**
 * Runs requests for search queries on the primary service with the given schedulers.
 */
public final class QueryInteractor {
    public final PrimaryService service;
    public final SchedulerSet schedulers;

    /**
     * Search-query requests go through the primary service on these schedulers.
     */
    public QueryInteractor(PrimaryService service, SchedulerSet schedulers) {
        this.service = service;
        this.schedulers = schedulers;
    }
}
