package core;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Logs the error of an action that failed.
 */
public final class Logger implements Consumer<Throwable> {
    public final int mode;

    public Logger(int mode) {
        this.mode = mode;
    }

    @Override
    public void accept(Throwable error) {
        // Logs under the "Bdui" tag with the throwable, so its stack trace is kept.
        Log.e("Bdui", "Action failed", error);
    }
}
