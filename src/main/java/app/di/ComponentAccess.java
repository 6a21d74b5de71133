package app.di;

import android.content.Context;

import com.tomclaw.appsend.Appteka;

/**
 * Reaches the application's dependency component from any of its contexts.
 */
public final class ComponentAccess {

    public static AppComponent from(Context context) {
        // Throws ClassCastException if the application context is not an Appteka.
        return ((Appteka) context.getApplicationContext()).component;
    }
}
