package core;

import com.google.gson.Gson;

/**
 * Builds the primary and secondary services over the HTTP client and JSON encoder.
 */
public final class ServiceModule {
    public final PrimaryService primaryService;
    public final SecondaryService secondaryService;

    /**
     * Both services get the same holder and the same Gson, so they share one HTTP client and one
     * JSON setup.
     */
    public ServiceModule(HttpClientHolder clientHolder, Gson gson) {
        this.primaryService = new PrimaryService(clientHolder, gson);
        this.secondaryService = new SecondaryService(clientHolder, gson);
    }
}
