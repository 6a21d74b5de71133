package resources;

import android.content.Context;

import core.ResourceProvider;

/**
 * Loads resources through the context and the resource provider.
 */
public final class ResourceLoader {
    public final Context context;
    public final ResourceProvider resourceProvider;

    /**
     * The references are stored as given; the constructor does no other work.
     */
    public ResourceLoader(Context context, ResourceProvider resourceProvider) {
        this.context = context;
        this.resourceProvider = resourceProvider;
    }
}
