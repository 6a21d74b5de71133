/*
 * When run, logs the settings-cache-cleared event through the presenter's analytics; mode is not
 * read.
 */
package app.settings;

import io.reactivex.rxjava3.functions.Action;

/**
 * Reports a finished cache clear to analytics.
 */
public final class CacheClearedAction implements Action {
    public final int mode;
    public final SettingsPresenter presenter;

    public CacheClearedAction(int mode, SettingsPresenter presenter) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.analytics.logEvent("settings-cache-cleared");
    }
}
