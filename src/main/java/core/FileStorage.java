package core;

import java.io.File;

/**
 * Storage of files in the directory.
 */
public final class FileStorage {
    /**
     * The directory is kept as given; it is neither created nor checked here.
     */
    public final File directory;

    public FileStorage(File directory) {
        this.directory = directory;
    }
}
