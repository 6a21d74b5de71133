package a4;

import android.app.Activity;
import android.view.View;

import app.settings.SettingsFragment;
import app.ui.util.UiUtilsKt;

/**
 * Applies the stored theme and dynamic colours again and restarts the settings activity, so that
 * a setting read at start takes effect.
 */
public final class e_2 implements View.OnClickListener {
    public final int mode;
    public final SettingsFragment fragment;

    public e_2(int mode, SettingsFragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Activity activity = fragment.requireActivity();
        UiUtilsKt.applyNightMode(activity);
        activity.recreate();
    }
}
