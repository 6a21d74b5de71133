package i6;

import android.content.DialogInterface;

/**
 * Declining the rationale dialog drops the waiting cache clear.
 */
public final class l_2 implements DialogInterface.OnClickListener {
    public final int mode;
    public final a8.a_2 pendingCacheClear;

    public l_2(int mode, a8.a_2 pendingCacheClear) {
        this.mode = mode;
        this.pendingCacheClear = pendingCacheClear;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        pendingCacheClear.g(false);
    }
}
