package app.settings;

/**
 * This holds a store together with the listener registered on it, and it is kept by the
 * cancellable that ends the subscription.
 */
public final class ListenerRegistration {
    public final SettingsStore settings;
    public final PreferenceChangeListener listener;

    public ListenerRegistration(final SettingsStore settings, final PreferenceChangeListener listener) {
        this.settings = settings;
        this.listener = listener;
    }
}
