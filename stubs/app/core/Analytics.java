package app.core;

import android.util.Log;

/**
 * Stand-in for the analytics service, which is not rebuilt here: it only logs each event.
 */
public final class Analytics {
    public void logEvent(String name) {
        Log.i("Analytics", name);
    }
}
