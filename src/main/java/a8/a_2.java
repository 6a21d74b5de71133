package a8;

import app.settings.SettingsPresenter;
import callbacks.ValueCallback;

/**
 * Waits for the storage permission that clearing the cache needs, and clears it once granted.
 */
public final class a_2 implements ValueCallback {
    public final int mode;
    public final SettingsPresenter presenter;

    public a_2(int mode, SettingsPresenter presenter) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public void accept(Object granted) {
        g((Boolean) granted);
    }

    public void g(boolean granted) {
        if (granted) {
            presenter.clearCache();
        }
    }
}
