package network;

import core.HttpClientHolder;

import util.SchedulerSet;

/**
 * Runs network requests on the HTTP client with the given schedulers.
 */
public final class NetworkInteractor {
    public final HttpClientHolder clientHolder;
    public final SchedulerSet schedulers;

    /**
     * Requests go through the client holder directly, not through the primary or secondary
     * service.
     */
    public NetworkInteractor(HttpClientHolder clientHolder, SchedulerSet schedulers) {
        this.clientHolder = clientHolder;
        this.schedulers = schedulers;
    }
}
