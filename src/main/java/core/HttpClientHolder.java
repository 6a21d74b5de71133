package core;

import okhttp3.OkHttpClient;

/**
 * Holds the application's HTTP client.
 */
public final class HttpClientHolder {
    /**
     * ServiceModule hands this same holder to both the primary and the secondary service.
     */
    public final OkHttpClient client;

    public HttpClientHolder(OkHttpClient client) {
        this.client = client;
    }
}
