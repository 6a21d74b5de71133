/*
 * Bundles the ratings resources, a remote formatter and a size formatter, each fixed at
 * construction. It has no methods of its own.
 */
package ratings;

import remote.RemoteFormatter;

import sizes.SizeFormatter;

/**
 * Converts ratings for display.
 */
public final class RatingsConverter {
    public final RatingsResources resources;
    public final RemoteFormatter remoteFormatter;
    public final SizeFormatter sizeFormatter;

    public RatingsConverter(RatingsResources resources, RemoteFormatter remoteFormatter, SizeFormatter sizeFormatter) {
        this.resources = resources;
        this.remoteFormatter = remoteFormatter;
        this.sizeFormatter = sizeFormatter;
    }
}
