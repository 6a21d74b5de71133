package app.settings;

import app.settings.SettingsPresenter;
import callbacks.ValueCallback;

/**
 * Waits for the storage permission that clearing the cache needs, and clears it once granted.
 */
public final class PendingCacheClear implements ValueCallback {
    public final int mode;
    public final SettingsPresenter presenter;

    public PendingCacheClear(int mode, SettingsPresenter presenter) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public void accept(Object granted) {
        // Unboxing throws NullPointerException if the result is null.
        clearIfGranted((Boolean) granted);
    }

    public void clearIfGranted(boolean granted) {
        // A denial does nothing: the cache stays as it is.
        if (granted) {
            presenter.clearCache();
        }
    }
}
