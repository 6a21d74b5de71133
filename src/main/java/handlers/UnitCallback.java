package handlers;

import io.reactivex.rxjava3.functions.Action;

/**
 * A completion that needs nothing done.
 */
public final class UnitCallback implements Action {
    /**
     * This is one shared instance; it holds no state, so every subscription can reuse it.
     */
    public static final UnitCallback INSTANCE = new UnitCallback();

    @Override
    public void run() {
    }
}
