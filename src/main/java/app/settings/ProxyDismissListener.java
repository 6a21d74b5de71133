/*
 * Cancels the proxy check when the proxy dialog closes, by disposing the Disposable in the holder
 * it shares with the check button's listener. Nothing happens if no check was ever started.
 */
package app.settings;

import android.content.DialogInterface;

import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.jvm.internal.Ref;

public final class ProxyDismissListener implements DialogInterface.OnDismissListener {

    public final Ref.ObjectRef holder;

    public ProxyDismissListener(Ref.ObjectRef proxyCheckHolder) {
        this.holder = proxyCheckHolder;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        Disposable disposable = (Disposable) this.holder.element;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
