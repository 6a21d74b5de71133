package a3;

import app.settings.SettingsPresenter;
import io.reactivex.rxjava3.functions.Action;

/**
 * Reports a finished cache clear to analytics.
 */
public final class t_2 implements Action {
    public final int mode;
    public final SettingsPresenter presenter;

    public t_2(int mode, SettingsPresenter presenter) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.analytics.logEvent("settings-cache-cleared");
    }
}
