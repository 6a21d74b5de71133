/*
 * Holds the Android Resources used to look up preference keys and strings.
 */
package app.settings;

import android.content.res.Resources;

public final class ResourceProvider {
    public final Resources resources;

    public ResourceProvider(final Resources resources) {
        this.resources = resources;
    }
}
