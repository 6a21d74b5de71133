/*
 * Hands the waiting cache clear to the fragment and starts the storage write permission request.
 */
package app.settings;

import android.Manifest;
import android.content.DialogInterface;

/**
 * After the rationale dialog, asks for the storage permission and keeps the waiting cache clear.
 */
public final class RationaleAcceptListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;
    public final int mode;
    public final PendingCacheClear pendingCacheClear;

    public RationaleAcceptListener(SettingsFragment fragment, int mode, PendingCacheClear pendingCacheClear) {
        this.fragment = fragment;
        this.mode = mode;
        this.pendingCacheClear = pendingCacheClear;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The waiting clear is put on the fragment before the request is launched, so it is in
        // place before any result comes back.
        fragment.pendingCacheClear = pendingCacheClear;
        fragment.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
