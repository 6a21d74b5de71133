/*
 * Each check builds its own client routed through the given proxy and issues one GET to the
 * configured check URL.
 */
package proxy;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.core.AppConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells whether a proxy works by fetching the server that AppConfig names through it.
 */
public final class ProxyChecker {
    public final AppConfig config;

    public ProxyChecker(AppConfig config) {
        this.config = config;
    }

    public boolean check(ProxySettings settings) {
        // A new client per call leaves other clients untouched. The 15-second call timeout bounds
        // the whole request, from connect through reading the body.
        OkHttpClient client = new OkHttpClient.Builder()
                .proxy(settings.toProxy())
                .callTimeout(15, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder().url(config.getProxyCheckUrl()).build();
        try (Response response = client.newCall(request).execute()) {
            // Only a 2xx status counts as working. Any other status, or an IOException such as a
            // timeout, returns false.
            return response.isSuccessful();
        } catch (IOException e) {
            return false;
        }
    }
}
