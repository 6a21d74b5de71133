package history;

import core.PrimaryService;

import util.SchedulerSet;

/**
 * Runs requests for the history on the primary service with the given schedulers.
 */
public final class HistoryInteractor {
    public final PrimaryService service;
    public final SchedulerSet schedulers;

    /**
     * Requests for the history go through the primary service on these schedulers.
     */
    public HistoryInteractor(PrimaryService service, SchedulerSet schedulers) {
        this.service = service;
        this.schedulers = schedulers;
    }
}
