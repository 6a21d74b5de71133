package b7;

import app.screen.ScreenModule;
import app.settings.ResourceProvider;
import dagger.internal.Factory;

/**
 * Gives the screen's resources.
 */
public final class e_2 implements Factory {
    public final int mode;
    public final ScreenModule module;

    public e_2(int mode, ScreenModule module) {
        this.mode = mode;
        this.module = module;
    }

    @Override
    public Object get() {
        return new ResourceProvider(module.context.getResources());
    }
}
