package app.settings;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.edwarly.apps3nd.R;

import ha.b_2;

/**
 * This turns a preference change into a typed PreferenceChange and passes it to the emitter unless
 * the emitter has been disposed.
 */
public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final b_2 emitter;
    public final SettingsStore settings;

    public PreferenceChangeListener(final SettingsStore settings, final b_2 emitter) {
        this.settings = settings;
        this.emitter = emitter;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        ResourceProvider rp = settings.resourceProvider;
        Resources resources = rp.resources;

        // Each known key is read with its own type and default: dark theme false, theme mode -1,
        // dynamic colors true, show system false, sort order "". Unknown keys get a null value.
        var darkThemeKey = resources.getString(R.string.pref_dark_theme);
        Object value;
        if (fb.h_2.a(key, darkThemeKey))
            value = sharedPreferences.getBoolean(key, false);
        else {
            var themeModeKey = resources.getString(R.string.pref_theme_mode);
            if (fb.h_2.a(key, themeModeKey))
                value = sharedPreferences.getInt(key, -1);
            else {
                var dynamicColorsKey = resources.getString(R.string.pref_dynamic_colors);
                if (fb.h_2.a(key, dynamicColorsKey))
                    value = sharedPreferences.getBoolean(key, true);
                else {
                    var showSystemAppsKey = resources.getString(R.string.pref_show_system);
                    if (fb.h_2.a(key, showSystemAppsKey))
                        value = sharedPreferences.getBoolean(key, false);
                    else {
                        var sortOrderKey = resources.getString(R.string.pref_sort_order);
                        if (fb.h_2.a(key, sortOrderKey))
                            value = sharedPreferences.getString(key, "");
                        else
                            value = null;
                    }
                }
            }
        }

        // A key of null produces no event, even though the lookup above has already run.
        if (key != null) {
            var change = new PreferenceChange(value, key);
            if (!emitter.b())
                emitter.g.m(change);
        }
    }
}
