// PLACEHOLDER-MERGE: stands in for src/main/java/app/mediastore/MediaStoreApkStore.java (excluded
// until its gaps are filled) so that ProviderIndexFactory compiles; delete this folder and the
// pom's PLACEHOLDER-MERGE compilerArgs on merge.
package app.mediastore;

import android.content.Context;

/**
 * The APK store on MediaStore, for Android 10 and later.
 */
public final class MediaStoreApkStore implements ApkStore {

    public MediaStoreApkStore(Context context) {
    }
}
