/*
 * Holds the application object that start-up initialization is given.
 */
package startup;

import com.tomclaw.appsend.Appteka;

/**
 * Initializes the application at start-up.
 */
public final class StartupInitializer {
    public final Appteka application;

    public StartupInitializer(Appteka application) {
        this.application = application;
    }
}
