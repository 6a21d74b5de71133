package account;

import core.PrimaryService;

import user.UserStore;

import util.SchedulerSet;

/**
 * Runs account requests on the primary service for the user store.
 */
public final class AccountInteractor {
    public final PrimaryService service;
    /**
     * Comes from a once() provider, so every interactor shares the same store.
     */
    public final UserStore userStore;
    public final SchedulerSet schedulers;

    public AccountInteractor(PrimaryService service, UserStore userStore, SchedulerSet schedulers) {
        this.service = service;
        this.userStore = userStore;
        this.schedulers = schedulers;
    }
}
