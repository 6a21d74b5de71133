package app.mediastore;

import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Keeps APK files by package name: finished "<package>.apk" entries and partial downloads that a
 * commit turns into finished ones.
 */
public interface ApkStore {
    /** The finished APKs, as {@link ApkEntry} items; partial downloads are not listed. */
    List listApks();

    /** Stores a finished APK read from the stream; returns its uri, or null on failure. */
    Uri saveApk(FileInputStream stream, String packageName);

    /** Turns the package's partial download into its finished APK; false when there is none. */
    boolean commit(String packageName);

    /** Removes every finished APK and returns how many entries were removed. */
    int clearAll();

    /** Opens the package's partial download for appending, starting one when there is none. */
    OutputStream openAppendStream(String packageName) throws FileNotFoundException;

    /** Starts the package's partial download afresh and opens it for writing. */
    OutputStream openOutputStream(String packageName) throws FileNotFoundException;

    /** Whether an interrupted download can go on from its partial bytes. */
    boolean supportsResume();

    /** A file-system path of the package's finished APK, or null when there is none. */
    String getFilePath(String packageName);

    boolean deleteApk(String packageName);

    boolean hasApk(String packageName);

    /** How many bytes of the package's partial download are stored; 0 when there is none. */
    long getPartialSize(String packageName) throws IOException;

    /** The uri of the package's finished APK, or null when there is none. */
    Uri getApkUri(String packageName);

    boolean deletePartial(String packageName);

    /** Whether clearing the store needs the storage write permission; none is needed from API 29. */
    default boolean requiresWritePermission() {
        // A store that needs the permission overrides this; by default clearing asks for none.
        return false;
    }
}
