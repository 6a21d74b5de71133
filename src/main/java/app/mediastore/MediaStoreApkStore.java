/*
 * Keeps APK files as rows of the MediaStore Downloads collection under the relative path
 * "Download/Apkshelf/", with a plain-file copy folder beside them for callers that need a
 * filesystem path. Downloads are written into a "<package>.apk.tmp" row opened by openOutputStream
 * or openAppendStream and tracked in pendingUris; commit then hands that row to publish, which
 * renames it in place to "<package>.apk" and records it in readyUris. saveApk writes a finished
 * APK directly under its final name instead. The two maps live only in memory, so commit,
 * deletePartial, hasApk and getApkUri fall back to a query by exact display name through
 * findDownloadUri when an entry is missing.
 */
package app.mediastore;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.dalsania.AppLog;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;
import kotlin.text.StringsKt;

/**
 * MediaStore-based APK store for Android 10+ (API 29+).
 */
public final class MediaStoreApkStore implements ApkStore {
    public final Context context;
    /**
     * Resolved on first use to Download/Apkshelf on external storage; holds the plain-file copies
     * that getFilePath extracts and that deleteApk and clearAll remove.
     */
    public final Lazy dirProvider;
    /**
     * Package name to URI of its ".apk.tmp" row, set when a write stream is opened and removed by
     * commit or deletePartial.
     */
    public final LinkedHashMap pendingUris;
    /**
     * Package name to URI of a published row, set by publish; it is only a shortcut, dropped by
     * deleteApk, clearAll and a failed getApkUri probe.
     */
    public final LinkedHashMap readyUris;

    public MediaStoreApkStore(Context context) {
        this.context = context;
        dirProvider = LazyKt.lazy(() -> new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Apkshelf"));
        pendingUris = new LinkedHashMap<>();
        readyUris = new LinkedHashMap<>();
    }

    public static Uri findDownloadUri(MediaStoreApkStore store, String prefix) {
        ContentResolver resolver = store.context.getContentResolver();
        String[] projection = { MediaStore.Downloads._ID };
        String selection = MediaStore.Downloads.DISPLAY_NAME + " = ? AND " +
                MediaStore.Downloads.RELATIVE_PATH + " = ?";
        // RELATIVE_PATH must match exactly, including the trailing slash, the value written by
        // saveApk and openOutputStream.
        String[] selectionArgs = { prefix, "Download/Apkshelf/" };

        try (Cursor cursor = resolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first matching row is used; with no sort order given, duplicates of a
                // name come back in whatever order the provider returns.
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Downloads._ID));
                return Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, String.valueOf(id));
            }
        }
        return null;
    }

    @Override
    public List listApks() {
        ArrayList apks = new ArrayList();
        ContentResolver resolver = context.getContentResolver();
        String[] projection = {
            MediaStore.Downloads._ID,
            MediaStore.Downloads.DISPLAY_NAME,
            MediaStore.Downloads.SIZE,
            MediaStore.Downloads.DATE_MODIFIED
        };
        String selection = MediaStore.Downloads.RELATIVE_PATH + " = ? AND " +
                MediaStore.Downloads.DISPLAY_NAME + " LIKE ?";
        // In LIKE, "%" matches any prefix and "." is literal, so "com.example.app.apk" matches
        // while "com.example.app.apk.tmp" does not.
        String[] selectionArgs = { "Download/Apkshelf/", "%" + ".apk" };

        try (Cursor cursor = resolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null)) {
            if (cursor != null) {
                int idCol = cursor.getColumnIndexOrThrow(MediaStore.Downloads._ID);
                int nameCol = cursor.getColumnIndexOrThrow(MediaStore.Downloads.DISPLAY_NAME);
                int sizeCol = cursor.getColumnIndexOrThrow(MediaStore.Downloads.SIZE);
                int modCol = cursor.getColumnIndexOrThrow(MediaStore.Downloads.DATE_MODIFIED);
                
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idCol);
                    String name = cursor.getString(nameCol);
                    long size = cursor.getLong(sizeCol);
                    // DATE_MODIFIED is stored in seconds; multiplying by 1000 gives milliseconds,
                    // e.g. 1700000000 becomes 1700000000000.
                    long modified = cursor.getLong(modCol) * 1000;
                    
                    // Guards once more against partial rows so only finished APKs are listed.
                    if (!name.endsWith(".tmp")) {
                        Uri uri = Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        // The package name is the display name minus ".apk", e.g.
                        // "com.example.app.apk" gives "com.example.app".
                        String packageName = StringsKt.removeSuffix(name, ".apk");
                        apks.add(new ApkEntry(packageName, uri, size, modified));
                    }
                }
            }
        }
        return apks;
    }

    @Override
    public Uri saveApk(FileInputStream stream, String packageName) {
        // Removes an earlier entry of the package and its extracted file, as publish does, so
        // lookups by name find the new APK.
        deleteApk(packageName);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Downloads.DISPLAY_NAME, packageName + ".apk");
        values.put(MediaStore.Downloads.MIME_TYPE, "application/vnd.android.package-archive");
        values.put(MediaStore.Downloads.RELATIVE_PATH, "Download/Apkshelf/");
        // IS_PENDING 1 hides the row from other apps while bytes are written; it is cleared only
        // after the copy succeeds.
        values.put(MediaStore.Downloads.IS_PENDING, 1);
        
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        
        if (uri != null) {
            try {
                OutputStream output = resolver.openOutputStream(uri);
                if (output != null) {
                    try (output) {
                        // Reads the caller's stream from its current position to the end; the
                        // input stream is not closed here, so the caller keeps ownership of it.
                        ByteStreamsKt.copyTo(stream, output, ConstantsKt.DEFAULT_BUFFER_SIZE);
                        output.flush();
                    }
                }

                ContentValues updateValues = new ContentValues();
                updateValues.put(MediaStore.Downloads.IS_PENDING, 0);
                resolver.update(uri, updateValues, null, null);
                return uri;
            } catch (Throwable e) {
                // Any failure, including an Error, removes the half-written row so no pending row
                // is left behind, and null is returned.
                resolver.delete(uri, null, null);
            }
        }
        return null;
    }

    @Override
    public boolean commit(String packageName) {
        Uri pendingUri = (Uri)pendingUris.remove(packageName);
        if (pendingUri == null) {
            // With no memory entry, for example in a new process, the partial row is found by its
            // ".apk.tmp" name.
            pendingUri = findDownloadUri(this, packageName + ".apk.tmp");
            if (pendingUri == null) return false;
        }
        return publish(pendingUri, packageName);
    }

    @Override
    public int clearAll() {
        String selection = MediaStore.Downloads.RELATIVE_PATH + " = ? AND " +
                MediaStore.Downloads.DISPLAY_NAME + " LIKE ?";
        String[] selectionArgs = { "Download/Apkshelf/", "%" + ".apk" };

        // Only rows ending in ".apk" are deleted below, so ".apk.tmp" partials and pendingUris are
        // left as they are.
        readyUris.clear();
        File[] files = ((File)dirProvider.getValue()).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        } 

        // Returns the number of MediaStore rows removed; the extracted files deleted above are not
        // counted.
        return context.getContentResolver().delete(MediaStore.Downloads.EXTERNAL_CONTENT_URI, selection, selectionArgs);
    }

    @Override
    public OutputStream openAppendStream(String packageName) throws FileNotFoundException {
        Uri existingUri = findDownloadUri(this, packageName + ".apk.tmp");
        if (existingUri == null) {
            return openOutputStream(packageName);
        } else {
            // Recorded so a later commit or deletePartial can use the URI without another query.
            pendingUris.put(packageName, existingUri);
            // Mode "wa" opens for write-append, so new bytes follow those already stored, whose
            // count getPartialSize reports.
            OutputStream stream = context.getContentResolver().openOutputStream(existingUri, "wa");
            if (stream == null) {
                AppLog.log(existingUri, "Failed to open append stream for ");
            }

            return stream;
        }
    }

    @Override
    public OutputStream openOutputStream(String packageName) throws FileNotFoundException {
        // Removing any earlier partial first starts the download from zero and keeps a single
        // ".apk.tmp" row per package.
        deletePartial(packageName);
        String tempName = packageName + ".apk.tmp";
        
        ContentValues values = new ContentValues();
        values.put(MediaStore.Downloads.DISPLAY_NAME, tempName);
        values.put(MediaStore.Downloads.MIME_TYPE, "application/octet-stream");
        values.put(MediaStore.Downloads.RELATIVE_PATH, "Download/Apkshelf/");
        
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        
        if (uri != null) {
            // Recorded before the stream is opened so that, if opening fails, deletePartial can
            // still remove the row through the map.
            pendingUris.put(packageName, uri);
            OutputStream output = resolver.openOutputStream(uri);
            if (output != null) {
                return output;
            } else {
                AppLog.log(uri, "Failed to open output stream for ");
                return null;
            }
        } else {
            AppLog.log("Failed to create file in MediaStore");
            return null;
        }
    }

    @Override
    public boolean supportsResume() {
        return false;
    }

    @Override
    public String getFilePath(String packageName) {
        Uri uri = findDownloadUri(this, packageName + ".apk");
        // Only a published ".apk" row can be extracted; a partial yields null.
        if (uri == null) return null;

        File outputFile = new File((File)dirProvider.getValue(), packageName + ".apk");
        // An existing extracted file is returned as is, without comparing it with the row's
        // contents.
        if (outputFile.exists()) {
            return outputFile.getAbsolutePath();
        } else {
            try {
                InputStream stream = context.getContentResolver().openInputStream(uri);
                if (stream != null) {
                    // Try-with-resources closes both the MediaStore stream and the file stream,
                    // also when copying throws.
                    try (stream; FileOutputStream fileStream = new FileOutputStream(outputFile)) {
                        ByteStreamsKt.copyTo(stream, fileStream, ConstantsKt.DEFAULT_BUFFER_SIZE);
                        fileStream.flush();
                    }
                }

                return outputFile.getAbsolutePath();
            } catch (Throwable e) {
                // A copy that fails partway leaves no truncated file for the next call to return.
                outputFile.delete();
                return null;
            }
        }
    }

    @Override
    public boolean deleteApk(String packageName) {
        // 1. Очищаем локальный кэш в памяти
        readyUris.remove(packageName);
        // 2. Удаляем локальный файл (если был извлечен)
        new File((File)dirProvider.getValue(), packageName + ".apk").delete();
        // 3. Удаляем файл из системной коллекции Downloads
        Uri uri = findDownloadUri(this, packageName + ".apk");
        return uri != null && context.getContentResolver().delete(uri, null, null) > 0;
    }

    @Override
    public boolean hasApk(String packageName) {
        // Сначала проверяем наш локальный кэш (быстро)
        if (readyUris.containsKey(packageName)) {
            return true;
        }
        // Если в кэше нет, ищем файл физически
        return findDownloadUri(this, packageName + ".apk") != null;
    }

    @Override
    public long getPartialSize(String packageName) throws IOException {
        // Only the partial ".apk.tmp" row is sized, never a published APK.
        Uri uri = findDownloadUri(this, packageName + ".apk.tmp");
        if (uri != null) {
            String[] projection = { MediaStore.Downloads.SIZE };
            // Queries the item URI itself, so no selection is needed.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Downloads.SIZE));
                }
            }
        }
        // Returns 0 when no partial row exists or the query yields no row.
        return 0L;
    }

    @Override
    public Uri getApkUri(String packageName) {
        // 1. Сначала проверяем кэш (готовые файлы)
        Uri uri = (Uri)readyUris.get(packageName);
        // 2. Если в кэше нет, ищем физически в Download
        if (uri == null) {
            uri = findDownloadUri(this, packageName + ".apk");
        }
        if (uri == null) {
            return null;
        }
        
        // 3. Проверяем доступность
        try {
            // Opening and closing a stream serves as a readability probe; nothing is read.
            InputStream stream = context.getContentResolver().openInputStream(uri);
            if (stream != null) {
                stream.close();
            }
            return uri;
        } catch (SecurityException | FileNotFoundException e) {
            // The entry is unreadable or its file is gone, so the cached URI is dropped.
            readyUris.remove(packageName);
            return null;
        } catch (IOException e) {
            // Other I/O errors, such as one from close, propagate unchecked because the method
            // declares no exception.
            throw sneakyThrow(e);
        }
    }

    @Override
    public boolean deletePartial(String packageName) {
        // Removing from the map first means the entry is forgotten even if the delete below
        // removes nothing.
        Uri uri = (Uri)pendingUris.remove(packageName);
        ContentResolver resolver = context.getContentResolver();

        if (uri != null) {
            // When the map held a URI, no storage lookup is tried even if this delete returns 0.
            return resolver.delete(uri, null, null) > 0;
        } else {
            // If not in memory, try to find it in storage
            Uri fileUri = findDownloadUri(this, packageName + ".apk.tmp");
            if (fileUri != null) {
                return resolver.delete(fileUri, null, null) > 0;
            }
            return false;
        }
    }

    /**
     * Renames the ".apk.tmp" entry in place to "<package>.apk" and marks it installable. Returns
     * false when no row was updated or when anything but the wait for the renamed file throws.
     */
    public boolean publish(Uri pendingUri, String packageName) {
        ContentResolver resolver = context.getContentResolver();
        
        // 1. Переименовываем (убираем .apk.tmp)
        ContentValues values = new ContentValues();
        // Only name and MIME type change; the row keeps its relative path, so it stays in
        // Apkshelf.
        values.put(MediaStore.Downloads.DISPLAY_NAME, packageName + ".apk");
        values.put(MediaStore.Downloads.MIME_TYPE, "application/vnd.android.package-archive");
        
        // Удаляем старую версию в паблик-папке
        deleteApk(packageName); 
        
        // deleteApk ran before the update so the old "<package>.apk" row, its cache entry and its
        // extracted copy are gone before the partial takes that name; otherwise two rows could
        // share the name and findDownloadUri could return either.
        int updated = 0;
        try {
            // 2. ФИЗИЧЕСКАЯ ПЕРЕЗАПИСЬ ИМЕНИ
            updated = resolver.update(pendingUri, values, null, null);
            
            if (updated > 0) {
                // Cached before the probe, so the entry stays even if the probe later throws.
                readyUris.put(packageName, pendingUri);
                // Ждем, пока файл станет доступен для чтения (проверка доступности)
                for (int i = 0; i < 8; i++) {
                    try {
                        // Up to 8 attempts; only SecurityException retries, sleeping 250 ms in
                        // between, so at most 7 sleeps or 1750 ms; an opened or null stream ends
                        // the loop, and if all 8 throw the rename is still reported.
                        InputStream probe = resolver.openInputStream(pendingUri);
                        if (probe != null) {
                            probe.close();
                            break;
                        }
                        break;
                    } catch (SecurityException e) {
                        if (i < 7) Thread.sleep(250);
                    }
                }
            }
            return updated > 0;
        } catch (InterruptedException e) {
            // The rename already happened, so an interrupted wait still reports it, with the
            // interrupt kept.
            Thread.currentThread().interrupt();
            return updated > 0;
        } catch (Throwable e) {
            return false;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at run time, so the original checked exception is
        // thrown unchanged; the return type only lets callers write "throw" so the compiler sees
        // the path end.
        throw (T) thrown;
    }
}
