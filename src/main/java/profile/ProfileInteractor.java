package profile;

import core.PrimaryService;

import util.SchedulerSet;

/**
 * Runs profile requests on the primary service, through the profile cache.
 */
public final class ProfileInteractor {
    public final PrimaryService service;
    public final ProfileCache cache;
    public final SchedulerSet schedulers;

    /**
     * The cache is passed in, not built here, so its lifetime belongs to the caller.
     */
    public ProfileInteractor(PrimaryService service, ProfileCache cache, SchedulerSet schedulers) {
        this.service = service;
        this.cache = cache;
        this.schedulers = schedulers;
    }
}
