package bundlestate;

import android.os.Bundle;

/**
 * Holds a bundle of saved state that callers read and write.
 */
public final class BundleHolder {
    public final Bundle bundle;

    public BundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * This returns the held bundle itself, not a copy, so callers' writes change the saved state.
     */
    public Bundle getBundle() {
        return bundle;
    }
}
