package ratings;

/**
 * The resources the ratings converter reads.
 */
public final class RatingsResources {
}
