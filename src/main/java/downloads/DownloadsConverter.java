/*
 * Bundles the downloads resources, a size formatter and a locale, each fixed at construction. It
 * has no methods of its own.
 */
package downloads;

import java.util.Locale;

import sizes.SizeFormatter;

/**
 * Converts downloads for display in the given locale.
 */
public final class DownloadsConverter {
    public final DownloadsResources resources;
    public final SizeFormatter sizeFormatter;
    public final Locale locale;

    public DownloadsConverter(DownloadsResources resources, SizeFormatter sizeFormatter, Locale locale) {
        this.resources = resources;
        this.sizeFormatter = sizeFormatter;
        this.locale = locale;
    }
}
