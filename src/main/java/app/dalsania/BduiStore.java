/*
 * Holds the SharedPreferences and Gson shared by the bdui store and load actions.
 */
package app.dalsania;

import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class BduiStore {

    public final SharedPreferences preferences;
    public final Gson gson;

    public BduiStore(SharedPreferences preferences, Gson gson) {
        this.preferences = preferences;
        this.gson = gson;
    }
}
