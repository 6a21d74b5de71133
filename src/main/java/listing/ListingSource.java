package listing;

/**
 * The source of listings an item composer reads.
 */
public final class ListingSource {
}
