/*
 * Builds a new ResourceProvider over the screen context's Resources on every get; mode and the
 * module's saved state are not read.
 */
package app.screen;

import app.settings.ResourceProvider;
import dagger.internal.Factory;

/**
 * Gives the screen's resources.
 */
public final class ResourceProviderFactory implements Factory {
    public final int mode;
    public final ScreenModule module;

    public ResourceProviderFactory(int mode, ScreenModule module) {
        this.mode = mode;
        this.module = module;
    }

    @Override
    public Object get() {
        return new ResourceProvider(module.context.getResources());
    }
}
