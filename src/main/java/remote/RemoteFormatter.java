package remote;

import java.util.Locale;

/**
 * Formats remote values in the given locale.
 */
public final class RemoteFormatter {
    public final Locale locale;

    /**
     * The locale is kept as given and stays fixed for the formatter's life.
     */
    public RemoteFormatter(Locale locale) {
        this.locale = locale;
    }
}
