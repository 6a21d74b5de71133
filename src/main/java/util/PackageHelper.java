package util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Helps with packages through the context and its package manager.
 */
public final class PackageHelper {
    public final Context context;
    public final PackageManager packageManager;

    /**
     * The package manager is passed in separately, not taken from the context here.
     */
    public PackageHelper(Context context, PackageManager packageManager) {
        this.context = context;
        this.packageManager = packageManager;
    }
}
