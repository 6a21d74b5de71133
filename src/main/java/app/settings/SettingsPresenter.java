package app.settings;

import app.core.Analytics;
import app.core.AppConfig;
import app.mediastore.ApkStore;

/**
 * This holds the view and fragment only between binding and unbinding. The disposables collect
 * every subscription and are cleared on unbind.
 */
public final class SettingsPresenter {
    public androidx.appcompat.app.b_2 settingsView;
    public final ba.d_2 disposables;

    public final ResourceProvider resourceProvider;
    public final Analytics analytics;
    public final ApkStore apkStorage;
    public final SettingsStore settings;
    public SettingsFragment settingsFragment;

    public SettingsPresenter(final SettingsStore settings,
                             final ApkStore apkStorage,
                             final ResourceProvider resourceProvider,
                             final Analytics analytics, AppConfig config) {
        this.settings = settings;
        this.apkStorage = apkStorage;
        this.resourceProvider = resourceProvider;
        this.analytics = analytics;
        this.disposables = new ba.d_2(1);
    }

    /**
     * The cache is cleared on a background scheduler and the result is delivered on the main
     * thread. Errors go to action 2 of SettingsActionHandler.
     */
    public final void clearCache() {
        final x9.a_2 completable = new ea.a_2(new PreferenceChangeSource(settings))
                .h0(pa.e_2.b);
        final x9.h_2 mainThread = w9.b_2.a();
        final da.d_2 observer = new da.d_2(
                new SettingsActionHandler(this, 2),
                0,
                new a3.t_2(15, this));
        try {
            completable.f0(new ea.b_2(observer, mainThread));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable throwable) {
            z0.n_2.i(throwable);
            mb.c.G(throwable);
            NullPointerException e = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            e.initCause(throwable);
            throw e;
        }
        disposables.a(observer);
    }
}
