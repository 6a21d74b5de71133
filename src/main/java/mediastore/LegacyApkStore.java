// PLACEHOLDER-MERGE
package mediastore;

import android.content.Context;

import app.mediastore.ApkStore;

/**
 * The APK store used before Android 10.
 */
public final class LegacyApkStore implements ApkStore {
    public final Context context;

    public LegacyApkStore(Context context) {
        this.context = context;
    }
}
