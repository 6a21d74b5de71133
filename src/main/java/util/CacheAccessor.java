package util;

import cache.FileCache;

/**
 * Access to the file cache.
 */
public final class CacheAccessor {
    public final FileCache cache;

    /**
     * Only wraps the cache; a null cache is accepted without check.
     */
    public CacheAccessor(FileCache cache) {
        this.cache = cache;
    }
}
