package bduihost;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Hands a result to a waiting single: mode 0 as its value, mode 1 as its error.
 */
public final class CallbackAdapter implements Consumer {
    public final SingleEmitter callback;
    public final int mode;

    public CallbackAdapter(SingleEmitter callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void accept(Object value) {
        // Any mode other than 0 takes the error path, and its value must be a Throwable or the
        // cast throws.
        if (mode == 0) {
            callback.onSuccess(value);
        } else {
            callback.onError((Throwable) value);
        }
    }
}
