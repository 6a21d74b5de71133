// PLACEHOLDER-MERGE
package app.dalsania;

import android.util.Log;

/**
 * Logs failures.
 */
public final class Log2 {

    public static void fail(String message) {
        Log.e("Log2", message);
    }
}
