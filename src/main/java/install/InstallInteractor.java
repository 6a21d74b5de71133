package install;

import app.mediastore.ApkStore;

import core.PackageInfoSource;

/**
 * Installs APK files from the store, reading package information.
 */
public final class InstallInteractor {
    public final ApkStore store;
    public final PackageInfoSource packageInfoSource;

    /**
     * Any ApkStore fits here; the caller chooses which one is used.
     */
    public InstallInteractor(ApkStore store, PackageInfoSource packageInfoSource) {
        this.store = store;
        this.packageInfoSource = packageInfoSource;
    }
}
