package profile;

/**
 * The cache of profiles; the component keeps one.
 */
public final class ProfileCache {
}
