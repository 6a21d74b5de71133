package core;

import android.content.Context;
import android.content.res.Resources;

/**
 * Holds the resources of the context it is built from.
 */
public final class ResourceProvider {
    public final Resources resources;

    public ResourceProvider(Context context) {
        // Only the resources are kept; the context itself is not held after construction.
        this.resources = context.getResources();
    }
}
