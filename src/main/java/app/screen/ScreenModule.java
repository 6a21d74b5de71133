package app.screen;

import android.content.Context;
import android.os.Bundle;

/**
 * What a screen's objects are built from: its context and its saved state, which may be null.
 */
public final class ScreenModule {
    public final Context context;
    /**
     * Null on a first start; set when the screen is restored.
     */
    public final Bundle state;

    public ScreenModule(Context context, Bundle state) {
        this.context = context;
        this.state = state;
    }
}
