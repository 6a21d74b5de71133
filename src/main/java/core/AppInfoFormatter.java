package core;

import java.util.Locale;

/**
 * Formats application information in the given locale.
 */
public final class AppInfoFormatter {
    public final AppInfoLoader loader;
    public final Locale locale;

    /**
     * The locale is fixed at construction and is kept apart from the loader's own.
     */
    public AppInfoFormatter(AppInfoLoader loader, Locale locale) {
        this.loader = loader;
        this.locale = locale;
    }
}
