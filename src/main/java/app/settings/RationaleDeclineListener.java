/*
 * Declining resolves the waiting cache clear as not granted, so the cache is left alone.
 */
package app.settings;

import android.content.DialogInterface;

/**
 * Declining the rationale dialog drops the waiting cache clear.
 */
public final class RationaleDeclineListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final PendingCacheClear pendingCacheClear;

    public RationaleDeclineListener(int mode, PendingCacheClear pendingCacheClear) {
        this.mode = mode;
        this.pendingCacheClear = pendingCacheClear;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With false, clearIfGranted does nothing, so presenter.clearCache is never reached.
        pendingCacheClear.clearIfGranted(false);
    }
}
