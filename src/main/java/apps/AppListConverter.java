package apps;

import android.content.pm.PackageManager;

import java.util.Locale;

/**
 * Converts the list of installed applications in the given locale.
 */
public final class AppListConverter {
    public final PackageManager packageManager;
    public final Locale locale;

    /**
     * The locale is fixed when the converter is built, so a later locale change needs a new
     * converter.
     */
    public AppListConverter(PackageManager packageManager, Locale locale) {
        this.packageManager = packageManager;
        this.locale = locale;
    }
}
