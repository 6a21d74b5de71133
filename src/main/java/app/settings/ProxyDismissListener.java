package app.settings;

import android.content.DialogInterface;

import runtime.ProxyCheckHolder;
import disposables.Disposable;

/**
 * Cancels a running proxy check when its dialog closes.
 */
public final class ProxyDismissListener implements DialogInterface.OnDismissListener {

    public final ProxyCheckHolder holder;

    public ProxyDismissListener(ProxyCheckHolder proxyCheckHolder) {
        this.holder = proxyCheckHolder;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        Disposable disposable = (Disposable) this.holder.disposable;
        // Null when no check was started.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
