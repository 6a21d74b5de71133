package app.settings;

import android.app.Activity;
import android.view.View;

import app.ui.util.UiUtilsKt;

/**
 * Applies the stored theme and dynamic colours again and restarts the settings activity, so that
 * a setting read at start takes effect.
 */
public final class RestartClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingsFragment fragment;

    public RestartClickListener(int mode, SettingsFragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // requireActivity throws IllegalStateException while the fragment is detached.
        Activity activity = fragment.requireActivity();
        // Applied before recreate, so the new activity starts under the stored mode.
        UiUtilsKt.applyNightMode(activity);
        activity.recreate();
    }
}
