package app.settings;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.ui.util.UiUtilsKt;

/**
 * Writes the chosen theme mode to preferences and reapplies night mode on the hosting activity.
 */
public final class ThemeChoiceListener implements DialogInterface.OnClickListener {

    public final int[] values;
    public final int currentValue;
    public final SharedPreferences prefs;
    public final String key;
    public final SettingsFragment fragment;

    public ThemeChoiceListener(int[] iArr, int i, SharedPreferences sharedPreferences, String str, SettingsFragment settingsFragment) {
        this.values = iArr;
        this.currentValue = i;
        this.prefs = sharedPreferences;
        this.key = str;
        this.fragment = settingsFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int[] iArr = this.values;
        // The clicked position indexes the values array, so items and values must stay in the same
        // order.
        int i2 = iArr[i];
        // Choosing the mode already stored skips both the write and the activity-wide night mode
        // reapply.
        if (i2 != this.currentValue) {
            this.prefs.edit().putInt(this.key, i2).apply();
            UiUtilsKt.applyNightMode(this.fragment.requireActivity());
        }
        dialogInterface.dismiss();
    }
}
