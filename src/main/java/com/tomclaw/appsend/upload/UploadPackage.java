package com.tomclaw.appsend.upload;

import java.io.File;

/**
 * An APK picked for upload, and its package name.
 */
public final class UploadPackage {
    public final String packageName;
    public final File file;

    /**
     * Both values are kept as given, and the file is not checked to exist.
     */
    public UploadPackage(String packageName, File file) {
        this.packageName = packageName;
        this.file = file;
    }
}
