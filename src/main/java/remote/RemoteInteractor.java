package remote;

import core.PrimaryService;

import util.SchedulerSet;

/**
 * Runs requests for remote data on the primary service with the given schedulers.
 */
public final class RemoteInteractor {
    public final PrimaryService service;
    public final SchedulerSet schedulers;

    /**
     * Remote-data requests go through the primary service on these schedulers.
     */
    public RemoteInteractor(PrimaryService service, SchedulerSet schedulers) {
        this.service = service;
        this.schedulers = schedulers;
    }
}
