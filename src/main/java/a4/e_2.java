package a4;

import android.view.View;

import app.settings.SettingsFragment;

/**
 * Restarts the settings activity, so that a setting read at start takes effect.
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
        fragment.requireActivity().recreate();
    }
}
