/*
 * Receives a proxy check outcome as an untyped value and hands it to AppLog.log with the label
 * "Proxy works: ".
 */
package proxy;

import app.dalsania.AppLog;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Logs the outcome of a proxy check.
 */
public final class ProxyCheckConsumer implements Consumer {
    public final int mode;
    public final ProxyChecker checker;

    public ProxyCheckConsumer(int mode, ProxyChecker checker) {
        this.mode = mode;
        this.checker = checker;
    }

    @Override
    public void accept(Object works) {
        AppLog.log(works, "Proxy works: ");
    }
}
