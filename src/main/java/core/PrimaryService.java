package core;

import com.google.gson.Gson;

/**
 * The primary remote service, over the shared HTTP client and JSON encoder.
 */
public final class PrimaryService {
    public final HttpClientHolder clientHolder;
    public final Gson gson;

    /**
     * The fetch, history, lookup, overview, profile, query, ratings and remote interactors run on
     * this service.
     */
    public PrimaryService(HttpClientHolder clientHolder, Gson gson) {
        this.clientHolder = clientHolder;
        this.gson = gson;
    }
}
