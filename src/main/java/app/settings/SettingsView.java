package app.settings;

import com.jakewharton.rxrelay3.PublishRelay;

/**
 * The settings view: its fragment, and the relay that carries clear-cache clicks to the
 * presenter.
 */
public final class SettingsView {
    public final SettingsFragment fragment;
    /**
     * PublishRelay delivers only to current subscribers, so clicks sent before the presenter
     * subscribes are dropped.
     */
    public final PublishRelay clearCacheClicks = PublishRelay.create();

    public SettingsView(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
