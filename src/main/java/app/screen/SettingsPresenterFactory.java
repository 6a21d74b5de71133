/*
 * Each get asks its five providers in the order the SettingsPresenter constructor takes them and
 * builds a new presenter. Whether the store, APK store, resources, analytics and config are shared
 * between presenters depends only on the providers passed in; module and mode are kept but not
 * read here.
 */
package app.screen;

import javax.inject.Provider;

import app.core.Analytics;
import app.core.AppConfig;
import app.mediastore.ApkStore;
import app.settings.ResourceProvider;
import app.settings.SettingsPresenter;
import app.settings.SettingsStore;
import dagger.internal.Factory;

/**
 * Gives the settings presenter of the screen.
 */
public final class SettingsPresenterFactory implements Factory {
    public final ScreenModule module;
    public final Provider store;
    public final Provider apkStore;
    public final Provider resources;
    public final Provider analytics;
    public final Provider config;
    public final int mode;

    public SettingsPresenterFactory(ScreenModule module, Provider store, Provider apkStore, Provider resources,
               Provider analytics, Provider config, int mode) {
        this.module = module;
        this.store = store;
        this.apkStore = apkStore;
        this.resources = resources;
        this.analytics = analytics;
        this.config = config;
        this.mode = mode;
    }

    @Override
    public Object get() {
        // Each cast must match its provider; a provider of the wrong type fails here with
        // ClassCastException.
        return new SettingsPresenter((SettingsStore) store.get(), (ApkStore) apkStore.get(),
                (ResourceProvider) resources.get(), (Analytics) analytics.get(), (AppConfig) config.get());
    }
}
