package actions;

import android.content.DialogInterface;

import app.settings.SettingsView;

import kotlin.Unit;

/**
 * Confirming the clear-cache dialog sends a click to the settings view's relay.
 */
public final class ActionListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final SettingsView settingsView;

    public ActionListener(int mode, SettingsView settingsView) {
        this.mode = mode;
        this.settingsView = settingsView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The relay only carries Unit.INSTANCE; which button was pressed is not read.
        settingsView.clearCacheClicks.accept(Unit.INSTANCE);
    }
}
