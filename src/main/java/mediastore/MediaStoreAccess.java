package mediastore;

import com.tomclaw.appsend.Appteka;

/**
 * Access to the media store through the application.
 */
public final class MediaStoreAccess {
    public final Appteka application;

    /**
     * The application object is held as given; no other context is kept.
     */
    public MediaStoreAccess(Appteka application) {
        this.application = application;
    }
}
