package cache;

import info.InfoFormatter;

import java.io.File;

/**
 * A file cache in the directory, with its settings and the formatter of its entries.
 */
public final class FileCache {
    public final File directory;
    public final CacheSettings settings;
    public final InfoFormatter formatter;

    /**
     * The constructor neither creates nor checks the directory; it only keeps the three values.
     */
    public FileCache(File directory, CacheSettings settings, InfoFormatter formatter) {
        this.directory = directory;
        this.settings = settings;
        this.formatter = formatter;
    }
}
