package core;

import android.app.Application;

/**
 * Holds the application that the application-bound factories build from.
 */
public final class AppModule {
    public final Application application;

    /**
     * Any Application fits here; Appteka passes itself when it starts.
     */
    public AppModule(Application application) {
        this.application = application;
    }
}
