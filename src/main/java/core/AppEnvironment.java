package core;

import com.tomclaw.appsend.Appteka;

/**
 * The environment of the running application.
 */
public final class AppEnvironment {
    public final Appteka application;

    /**
     * The application is typed as Appteka, so only this app's application class fits.
     */
    public AppEnvironment(Appteka application) {
        this.application = application;
    }
}
