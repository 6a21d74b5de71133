package bduihost;

import app.dalsania.BduiActionHandler;
import core.HttpClientHolder;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The app's HTTP client for the server-driven UI, and the schema fetch through it.
 */
public final class NetworkHolder {
    public final HttpClientHolder api;

    public NetworkHolder(HttpClientHolder api) {
        this.api = api;
    }

    /**
     * Nothing is fetched until the result is subscribed, and each subscription fetches again.
     * Results arrive on an IO thread unless observed elsewhere.
     */
    public Single loadSchema(String endpoint) {
        return Single.create(new BduiActionHandler(endpoint, 14, this)).subscribeOn(Schedulers.io());
    }
}
