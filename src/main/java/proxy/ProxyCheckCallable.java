/*
 * Defers a proxy check. call runs the checker on the stored settings, on the invoking thread, and
 * returns its result boxed.
 */
package proxy;

import java.util.concurrent.Callable;

/**
 * Checks one proxy when called.
 */
public final class ProxyCheckCallable implements Callable {
    public final ProxyChecker checker;
    public final ProxySettings settings;

    public ProxyCheckCallable(ProxyChecker checker, ProxySettings settings) {
        this.checker = checker;
        this.settings = settings;
    }

    @Override
    public Object call() {
        return checker.check(settings);
    }
}
