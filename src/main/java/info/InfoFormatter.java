package info;

import core.AppInfoLoader;
import core.AppOptions;

import java.util.Locale;

/**
 * Formats application information in the given locale with the options.
 */
public final class InfoFormatter {
    public final Locale locale;
    public final AppInfoLoader loader;
    public final AppOptions options;

    /**
     * Locale, loader and options are fixed at construction, so formatting in another locale needs
     * a new instance.
     */
    public InfoFormatter(Locale locale, AppInfoLoader loader, AppOptions options) {
        this.locale = locale;
        this.loader = loader;
        this.options = options;
    }
}
