/*
 * Serves two roles over one SettingsStore. As an Observable source it registers a
 * PreferenceChangeListener on subscription and ties unregistering to the emitter's disposal; as an
 * Action it clears the APK store.
 */
package app.settings;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.disposables.CancellableDisposable;

public final class PreferenceChangeSource implements ObservableOnSubscribe, Action {
    public final SettingsStore settings;

    public PreferenceChangeSource(final SettingsStore settings) {
        this.settings = settings;
    }

    public void subscribe(final ObservableEmitter upstreamEmitter) {
        final SettingsStore settings = this.settings;
        final var changeListener = new PreferenceChangeListener(settings, upstreamEmitter);
        // The listener is registered before the disposable is attached; disposing the emitter
        // later cancels the registration, which unregisters this same listener instance.
        settings.preferences.registerOnSharedPreferenceChangeListener(changeListener);
        final var registration = new ListenerRegistration(settings, changeListener);
        final CancellableDisposable cancellable = new CancellableDisposable(registration);
        // Attach the cancellable to the emitter, disposing it at once if the emitter is already disposed
        upstreamEmitter.setDisposable(cancellable);
    }

    @Override
    public void run() {
        settings.apkStorage.clearAll();
    }
}
