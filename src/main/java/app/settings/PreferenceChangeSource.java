package app.settings;

import ha.b_2;

/**
 * This subscribes to preference changes for the presenter's stream, and as a runnable it clears
 * the APK cache for the completable.
 */
public final class PreferenceChangeSource implements aa.a_2 {
    public final SettingsStore settings;

    public PreferenceChangeSource(final SettingsStore settings) {
        this.settings = settings;
    }

    public void a(final b_2 upstreamEmitter) {
        final SettingsStore settings = this.settings;
        final var changeListener = new PreferenceChangeListener(settings, upstreamEmitter);
        settings.preferences.registerOnSharedPreferenceChangeListener(changeListener);
        final var registration = new ListenerRegistration(settings, changeListener);
        final ba.a_2 cancellable = new ba.a_2(0, registration);
        // Attach the cancellable to the emitter, disposing it at once if the emitter is already disposed
        while (true) {
            final y9.a_2 current = (y9.a_2) upstreamEmitter.get();
            if (current == ba.b_2.DISPOSED) {
                cancellable.c();
                return;
            }
            do {
                if (upstreamEmitter.compareAndSet(current, cancellable)) {
                    if (current != null)
                        current.c();
                    return;
                }
            } while (upstreamEmitter.get() == current);
        }
    }

    @Override
    public void run() {
        settings.apkStorage.clearCache();
    }
}
