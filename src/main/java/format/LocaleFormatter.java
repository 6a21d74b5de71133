package format;

import java.util.Locale;

/**
 * Formats values in the given locale.
 */
public final class LocaleFormatter {
    public final Locale locale;

    /**
     * The locale is fixed at construction; build a new formatter to change it.
     */
    public LocaleFormatter(Locale locale) {
        this.locale = locale;
    }
}
