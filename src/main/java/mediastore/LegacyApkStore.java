/*
 * A download is written with openOutputStream for a fresh start, or with openAppendStream to
 * resume from getPartialSize. It is then moved into place by commit. saveApk instead copies a
 * whole stream straight to the final file. hasApk, getApkUri and getFilePath look only at the
 * final file, so an uncommitted download is invisible to them.
 */
package mediastore;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.mediastore.ApkEntry;
import app.mediastore.ApkStore;
import kotlin.io.ByteStreamsKt;
import kotlin.text.StringsKt;

/**
 * File-based APK store for Android 9 and earlier: plain files in the public Downloads folder
 * "Apkshelf", each partial download kept as "<package>.apk.tmp" until it is committed.
 */
public final class LegacyApkStore implements ApkStore {
    public final File dir;

    public LegacyApkStore(Context context) {
        // The folder is not created here. Each write path calls mkdirs first, and listApks and
        // clearAll treat a missing folder (listFiles returning null) as empty.
        dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Apkshelf");
    }

    private File apkFile(String packageName) {
        return new File(dir, packageName + ".apk");
    }

    private File partialFile(String packageName) {
        return new File(dir, packageName + ".apk.tmp");
    }

    @Override
    public List listApks() {
        ArrayList apks = new ArrayList();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Only names ending exactly in ".apk" count, so partial ".apk.tmp" files are
                // skipped. The package name is the file name minus that suffix: "a.b.apk" gives
                // "a.b".
                if (file.getName().endsWith(".apk")) {
                    String packageName = StringsKt.removeSuffix(file.getName(), ".apk");
                    apks.add(new ApkEntry(packageName, Uri.fromFile(file), file.length(), file.lastModified()));
                }
            }
        }
        return apks;
    }

    @Override
    public Uri saveApk(FileInputStream stream, String packageName) {
        File file = apkFile(packageName);
        // The mkdirs result is ignored. If the folder cannot be made, the FileOutputStream below
        // throws and the catch returns null.
        dir.mkdirs();
        try (FileOutputStream os = new FileOutputStream(file)) {
            // Copies in 8192-byte chunks. The try block closes only the output stream, not the
            // input stream passed in.
            ByteStreamsKt.copyTo(stream, os, 8192);
            return Uri.fromFile(file);
        } catch (Throwable e) {
            // A failed copy leaves no half-written file behind.
            file.delete();
            // Any failure, including one while opening the file, returns null instead of throwing.
            return null;
        }
    }

    @Override
    public boolean commit(String packageName) {
        File apk = apkFile(packageName);
        // With no partial file there is nothing to commit, and any existing ".apk" is left
        // untouched.
        if (!partialFile(packageName).exists()) return false;
        // If the rename below then fails, commit returns false after the old APK has already been
        // deleted, and the partial file stays in place.
        apk.delete();
        return partialFile(packageName).renameTo(apk);
    }

    @Override
    public int clearAll() {
        // Only finished ".apk" files are removed; ".apk.tmp" partial downloads stay.
        int removed = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".apk") && file.delete()) removed++;
            }
        }
        return removed;
    }

    @Override
    public OutputStream openAppendStream(String packageName) throws FileNotFoundException {
        dir.mkdirs();
        // The true flag appends, so new bytes follow those already counted by getPartialSize.
        return new FileOutputStream(partialFile(packageName), true);
    }

    @Override
    public OutputStream openOutputStream(String packageName) throws FileNotFoundException {
        dir.mkdirs();
        // Without the append flag, an existing partial file is truncated to zero and the download
        // starts over.
        return new FileOutputStream(partialFile(packageName));
    }

    /** Appending to a plain file keeps what is already there, so downloads can resume. */
    @Override
    public boolean supportsResume() {
        return true;
    }

    @Override
    public String getFilePath(String packageName) {
        File file = apkFile(packageName);
        // Returns null when no finished APK exists, even if a partial download does.
        return file.exists() ? file.getAbsolutePath() : null;
    }

    @Override
    public boolean deleteApk(String packageName) {
        // Returns false when the file is missing or cannot be deleted.
        return apkFile(packageName).delete();
    }

    @Override
    public boolean hasApk(String packageName) {
        return apkFile(packageName).exists();
    }

    @Override
    public long getPartialSize(String packageName) {
        // File.length() is 0 for a missing file.
        return partialFile(packageName).length();
    }

    @Override
    public Uri getApkUri(String packageName) {
        File file = apkFile(packageName);
        return file.exists() ? Uri.fromFile(file) : null;
    }

    @Override
    public boolean deletePartial(String packageName) {
        return partialFile(packageName).delete();
    }

    /** Below API 29 the public Downloads folder is written only with the storage permission. */
    @Override
    public boolean requiresWritePermission() {
        return true;
    }
}
