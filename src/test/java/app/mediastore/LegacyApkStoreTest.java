/*
 * Runs the shared ApkStoreJobs cases against a LegacyApkStore built on the test context.
 */
package app.mediastore;

import mediastore.LegacyApkStore;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LegacyApkStoreTest extends ApkStoreJobs {
    @Override
    ApkStore newStore() {
        return new LegacyApkStore(context);
    }
}
