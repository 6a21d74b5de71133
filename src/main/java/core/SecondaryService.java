package core;

import com.google.gson.Gson;

/**
 * The secondary remote service, over the shared HTTP client and JSON encoder.
 */
public final class SecondaryService {
    public final HttpClientHolder clientHolder;
    public final Gson gson;

    /**
     * ServiceModule builds this beside PrimaryService, from the same holder and Gson.
     */
    public SecondaryService(HttpClientHolder clientHolder, Gson gson) {
        this.clientHolder = clientHolder;
        this.gson = gson;
    }
}
