package androidx.appcompat.app;

import com.jakewharton.rxrelay3.PublishRelay;

import app.settings.SettingsFragment;

/**
 * The settings view: its fragment, and the relay that carries clear-cache clicks to the
 * presenter.
 */
public final class b_2 {
    public final SettingsFragment g;
    public final PublishRelay h = PublishRelay.create();

    public b_2(SettingsFragment fragment) {
        this.g = fragment;
    }
}
