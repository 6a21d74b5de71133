/*
 * Holds the PackageManager given at construction for callers that read package information. It
 * adds no behavior of its own.
 */
package core;

import android.content.pm.PackageManager;

/**
 * The source of package information.
 */
public final class PackageInfoSource {
    public final PackageManager packageManager;

    public PackageInfoSource(PackageManager packageManager) {
        this.packageManager = packageManager;
    }
}
