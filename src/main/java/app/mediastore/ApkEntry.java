package app.mediastore;

import android.net.Uri;

/**
 * A finished APK in a store: its package name, uri, size in bytes and modified time in ms.
 */
public final class ApkEntry {
    public final String packageName;
    public final Uri uri;
    public final long size;
    public final long modified;

    /**
     * Values are taken as given; size and modified get no range check.
     */
    public ApkEntry(String packageName, Uri uri, long size, long modified) {
        this.packageName = packageName;
        this.uri = uri;
        this.size = size;
        this.modified = modified;
    }
}
