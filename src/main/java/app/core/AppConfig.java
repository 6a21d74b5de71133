package app.core;

import android.content.SharedPreferences;

/**
 * The app's settings that no screen shows, kept in the default preferences: the server that a
 * proxy check reaches.
 */
public final class AppConfig {
    public static final String DEFAULT_PROXY_CHECK_URL = "https://connectivitycheck.gstatic.com/generate_204";

    public final SharedPreferences preferences;

    public AppConfig(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getProxyCheckUrl() {
        // Read on each call, so a stored change applies at once; an unset key gives the default.
        return preferences.getString("proxy_check_url", DEFAULT_PROXY_CHECK_URL);
    }
}
