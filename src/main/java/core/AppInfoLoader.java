/*
 * Holds the application, a package manager and a locale, all set once in the constructor.
 * AppInfoFormatter keeps an instance of this class alongside its own locale.
 */
package core;

import android.content.pm.PackageManager;

import com.tomclaw.appsend.Appteka;

import java.util.Locale;

/**
 * Loads information on installed applications in the given locale.
 */
public final class AppInfoLoader {
    public final Appteka application;
    public final PackageManager packageManager;
    public final Locale locale;

    public AppInfoLoader(Appteka application, PackageManager packageManager, Locale locale) {
        this.application = application;
        this.packageManager = packageManager;
        this.locale = locale;
    }
}
