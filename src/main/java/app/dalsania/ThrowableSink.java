/*
 * An RxJava Consumer whose accept returns at once in every mode, so anything routed to it, such as
 * an error from a subscription, has no effect. NO_OP and NO_OP_ALT differ only in their mode.
 */
package app.dalsania;

import io.reactivex.rxjava3.functions.Consumer;

public final class ThrowableSink implements Consumer {

    public static final ThrowableSink NO_OP = new ThrowableSink(0);
    public static final ThrowableSink NO_OP_ALT = new ThrowableSink(1);

    public final int mode;

    public ThrowableSink(int mode) {
        this.mode = mode;
    }

    // Errors passed here are ignored.
    @Override
    public final void accept(Object throwable) {
        switch (mode) {
            case 0:
                return;
            default:
                return;
        }
    }
}
