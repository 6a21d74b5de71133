package actions;

import android.content.DialogInterface;

import kotlin.Unit;

/**
 * Confirming the clear-cache dialog sends a click to the settings view's relay.
 */
public final class ActionListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final androidx.appcompat.app.b_2 settingsView;

    public ActionListener(int mode, androidx.appcompat.app.b_2 settingsView) {
        this.mode = mode;
        this.settingsView = settingsView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        settingsView.h.accept(Unit.INSTANCE);
    }
}
