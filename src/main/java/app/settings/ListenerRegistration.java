/*
 * Wraps a preference listener with its store so that cancelling the registration unregisters that
 * listener from the store's SharedPreferences, letting an Rx disposable undo the registration.
 */
package app.settings;

import io.reactivex.rxjava3.functions.Cancellable;

public final class ListenerRegistration implements Cancellable {
    public final SettingsStore settings;
    public final PreferenceChangeListener listener;

    public ListenerRegistration(final SettingsStore settings, final PreferenceChangeListener listener) {
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public void cancel() {
        settings.preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
