package app.mediastore;

import mediastub.MediaProviderStub;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaStoreApkStoreTest extends ApkStoreJobs {
    @Before
    public void registerMediaProvider() {
        Robolectric.setupContentProvider(MediaProviderStub.class, "media");
    }

    @Override
    ApkStore newStore() {
        return new MediaStoreApkStore(context);
    }
}
