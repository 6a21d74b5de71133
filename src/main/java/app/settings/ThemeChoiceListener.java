/*
 * Handles a pick in the theme list. The picked index maps into values, and only a value different
 * from the one current when the dialog opened is saved and applied through applyNightMode on the
 * activity. The dialog closes either way, so picking the current theme again just closes it.
 */
package app.settings;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.ui.util.UiUtilsKt;

public final class ThemeChoiceListener implements DialogInterface.OnClickListener {

    public final int[] values;
    public final int currentValue;
    public final SharedPreferences prefs;
    public final String key;
    public final SettingsFragment fragment;

    public ThemeChoiceListener(int[] values, int currentValue, SharedPreferences prefs, String key, SettingsFragment fragment) {
        this.values = values;
        this.currentValue = currentValue;
        this.prefs = prefs;
        this.key = key;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int value = this.values[which];
        if (value != this.currentValue) {
            this.prefs.edit().putInt(this.key, value).apply();
            UiUtilsKt.applyNightMode(this.fragment.requireActivity());
        }
        dialog.dismiss();
    }
}
