package app.dalsania;

import android.util.Log;

/**
 * The app's log, written through android.util.Log under one tag.
 */
public final class AppLog {
    public static final String TAG = "Apps3nd";

    /**
     * Ordinary messages use warning level, as does the prefixed form below.
     */
    public static void log(String message) {
        Log.w(TAG, message);
    }

    /** Logs the prefix followed by the value. */
    public static void log(Object value, String prefix) {
        // String concatenation prints a null value as "null".
        Log.w(TAG, prefix + value);
    }

    /** Logs an error and returns; the caller goes on. */
    public static void fail(String message) {
        Log.e(TAG, message);
    }
}
