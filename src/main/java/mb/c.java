package mb;

import android.content.Context;

import app.di.AppComponent;

import com.tomclaw.appsend.Appteka;

/**
 * Reaches the application's dependency component from any of its contexts.
 */
public final class c {

    public static AppComponent w(Context context) {
        return ((Appteka) context.getApplicationContext()).component;
    }
}
