/*
 * Stores the proxy settings as four preference keys and serves them as a ProxySelector that
 * re-reads them on every call, so a change made through setSettings applies to the next connection
 * choice without rebuilding the client.
 */
package app.proxy;

import android.content.SharedPreferences;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import proxy.ProxySettings;
import proxy.ProxyType;

/**
 * Keeps the proxy settings in the default preferences, so they survive a restart, and picks that
 * proxy for the app's connections while it is enabled.
 */
public final class ProxyConfigProvider extends ProxySelector {
    public final SharedPreferences preferences;

    public ProxyConfigProvider(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * When nothing is stored, the defaults are disabled, an empty host, port 0 and the HTTP type.
     * valueOf throws IllegalArgumentException if the stored type string names no ProxyType
     * constant.
     */
    public ProxySettings getSettings() {
        return new ProxySettings(
                preferences.getBoolean("proxy_settings_enabled", false),
                preferences.getString("proxy_settings_host", ""),
                preferences.getInt("proxy_settings_port", 0),
                ProxyType.valueOf(preferences.getString("proxy_settings_type", ProxyType.HTTP.name())));
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background; each
     * changed key notifies registered change listeners.
     */
    public void setSettings(ProxySettings settings) {
        preferences.edit()
                .putBoolean("proxy_settings_enabled", settings.enabled)
                .putString("proxy_settings_host", settings.host)
                .putInt("proxy_settings_port", settings.port)
                .putString("proxy_settings_type", settings.type.name())
                .apply();
    }

    /**
     * Always a one-element list: NO_PROXY while the proxy is disabled, otherwise the stored proxy.
     */
    @Override
    public List<Proxy> select(URI uri) {
        ProxySettings settings = getSettings();
        if (!settings.enabled) {
            return Collections.singletonList(Proxy.NO_PROXY);
        }
        return Collections.singletonList(settings.toProxy());
    }

    /**
     * Failures are ignored, and since select offers a single proxy there is no other route to fall
     * back to.
     */
    @Override
    public void connectFailed(URI uri, SocketAddress address, IOException e) {
    }
}
