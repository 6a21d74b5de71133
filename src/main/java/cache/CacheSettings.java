package cache;

/**
 * The settings of the file cache; the component keeps one.
 */
public final class CacheSettings {
}
