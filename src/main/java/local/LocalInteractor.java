package local;

import core.LocalRepository;

import util.SchedulerSet;

/**
 * Runs requests on the local repository with the given schedulers.
 */
public final class LocalInteractor {
    public final LocalRepository repository;
    public final SchedulerSet schedulers;

    /**
     * Requests go to the local repository only, on the given schedulers; no network service is
     * held.
     */
    public LocalInteractor(LocalRepository repository, SchedulerSet schedulers) {
        this.repository = repository;
        this.schedulers = schedulers;
    }
}
