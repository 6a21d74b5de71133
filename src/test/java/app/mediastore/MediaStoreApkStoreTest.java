/*
 * Runs the shared ApkStoreJobs cases against MediaStoreApkStore, backed by a stub media provider.
 * It adds a case where an APK is deleted through the content resolver, outside the store, and the
 * store must stop reporting it.
 */
package app.mediastore;

import static org.junit.Assert.*;

import android.net.Uri;

import java.io.IOException;

import mediastub.MediaProviderStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaStoreApkStoreTest extends ApkStoreJobs {
    @Before
    public void registerMediaProvider() {
        // Registering the stub under the media authority lets the store's content resolver calls
        // work under Robolectric.
        Robolectric.setupContentProvider(MediaProviderStub.class, "media");
    }

    @Override
    ApkStore newStore() {
        return new MediaStoreApkStore(context);
    }

    @Test
    public void apkDeletedOutsideTheAppIsNoLongerFound() throws IOException {
        write(store.openOutputStream("a.b"), "1");
        assertTrue(store.commit("a.b"));
        Uri uri = store.getApkUri("a.b");
        // The resolver deletes exactly one row, and the store must then report the APK as absent
        // both by URI and by hasApk.
        assertEquals(1, context.getContentResolver().delete(uri, null, null));
        assertNull(store.getApkUri("a.b"));
        assertFalse(store.hasApk("a.b"));
    }
}
