package i6;

import android.Manifest;
import android.content.DialogInterface;

import app.settings.SettingsFragment;

/**
 * After the rationale dialog, asks for the storage permission and keeps the waiting cache clear.
 */
public final class m_2 implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;
    public final int mode;
    public final a8.a_2 pendingCacheClear;

    public m_2(SettingsFragment fragment, int mode, a8.a_2 pendingCacheClear) {
        this.fragment = fragment;
        this.mode = mode;
        this.pendingCacheClear = pendingCacheClear;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.pendingCacheClear = pendingCacheClear;
        fragment.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
