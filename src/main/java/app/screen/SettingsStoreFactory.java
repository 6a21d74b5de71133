/*
 * Each get builds a new SettingsStore from the screen's context plus the APK store, resources and
 * config taken from its providers; mode is kept but not read.
 */
package app.screen;

import javax.inject.Provider;

import app.core.AppConfig;
import app.mediastore.ApkStore;
import app.settings.ResourceProvider;
import app.settings.SettingsStore;
import dagger.internal.Factory;

/**
 * Gives the settings store of the screen.
 */
public final class SettingsStoreFactory implements Factory {
    public final ScreenModule module;
    public final Provider apkStore;
    public final Provider resources;
    public final Provider config;
    public final int mode;

    public SettingsStoreFactory(ScreenModule module, Provider apkStore, Provider resources, Provider config, int mode) {
        this.module = module;
        this.apkStore = apkStore;
        this.resources = resources;
        this.config = config;
        this.mode = mode;
    }

    @Override
    public Object get() {
        // The module supplies only the context; its saved state is not passed on.
        return new SettingsStore(module.context, (ApkStore) apkStore.get(),
                (ResourceProvider) resources.get(), (AppConfig) config.get());
    }
}
