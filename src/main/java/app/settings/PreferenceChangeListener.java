/*
 * Turns each SharedPreferences change into a PreferenceChange and pushes it to an Rx emitter. The
 * key is compared against five resource string keys to pick the typed getter, and any other key
 * yields a null value. Nothing is emitted for a null key or once the emitter is disposed.
 */
package app.settings;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.edwarly.apps3nd.R;

import io.reactivex.rxjava3.core.ObservableEmitter;
import kotlin.jvm.internal.Intrinsics;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ObservableEmitter emitter;
    public final SettingsStore settings;

    public PreferenceChangeListener(final SettingsStore settings, final ObservableEmitter emitter) {
        this.settings = settings;
        this.emitter = emitter;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        ResourceProvider rp = settings.resourceProvider;
        Resources resources = rp.resources;

        // Each key string is read from resources on every callback, so the comparison follows
        // whatever the resources define; Intrinsics.areEqual is null-safe, so a null key simply
        // falls through every branch.
        var darkThemeKey = resources.getString(R.string.pref_dark_theme);
        Object value;
        if (Intrinsics.areEqual(key, darkThemeKey))
            value = sharedPreferences.getBoolean(key, false);
        else {
            var themeModeKey = resources.getString(R.string.pref_theme_mode);
            if (Intrinsics.areEqual(key, themeModeKey))
                value = sharedPreferences.getInt(key, -1);
            else {
                var dynamicColorsKey = resources.getString(R.string.pref_dynamic_colors);
                if (Intrinsics.areEqual(key, dynamicColorsKey))
                    value = sharedPreferences.getBoolean(key, true);
                else {
                    var showSystemAppsKey = resources.getString(R.string.pref_show_system);
                    if (Intrinsics.areEqual(key, showSystemAppsKey))
                        value = sharedPreferences.getBoolean(key, false);
                    else {
                        var sortOrderKey = resources.getString(R.string.pref_sort_order);
                        if (Intrinsics.areEqual(key, sortOrderKey))
                            value = sharedPreferences.getString(key, "");
                        else
                            value = null;
                    }
                }
            }
        }

        // A null key reaches this check with a null value and is dropped rather than wrapped; for
        // a kept key the isDisposed check stops events reaching a subscriber that has already
        // gone.
        if (key != null) {
            var change = new PreferenceChange(value, key);
            if (!emitter.isDisposed())
                emitter.onNext(change);
        }
    }
}
