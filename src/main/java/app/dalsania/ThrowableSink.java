package app.dalsania;

import functions.ValueConsumer;

public final class ThrowableSink implements ValueConsumer {

    /**
     * Both instances ignore every value, so choosing either makes no difference in behaviour.
     */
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
