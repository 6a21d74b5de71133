/*
 * Bundles the app's default SharedPreferences with the APK store and resource provider, giving the
 * preference stream and the cache clear one object to read from.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.core.AppConfig;
import app.mediastore.ApkStore;

public final class SettingsStore {
    public final SharedPreferences preferences;
    public final ResourceProvider resourceProvider;
    public final ApkStore apkStorage;

    public SettingsStore(final Context context, final ApkStore apkStorage,
                         final ResourceProvider resourceProvider, AppConfig config) {
        this.apkStorage = apkStorage;
        this.resourceProvider = resourceProvider;

        // This is the same default preferences file the fragment reads and writes through
        // PreferenceManager.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
