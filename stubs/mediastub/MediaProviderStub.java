package mediastub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * A stand-in for Android's media provider (the "media" authority behind MediaStore.Downloads),
 * which Robolectric does not have; tests and runs register it with
 * Robolectric.setupContentProvider(MediaProviderStub.class, "media"). Rows live in an in-memory
 * SQLite table and each row's bytes in a file named by its id under the files dir. A uri ending in
 * "/<id>" selects that row; any other uri takes the caller's selection and arguments.
 */
public final class MediaProviderStub extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // Rows are kept in memory only, so each new provider starts empty, unlike Android's media
        // provider, which keeps them on disk.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE downloads (_id INTEGER PRIMARY KEY, _display_name TEXT, relative_path TEXT,"
                + " _size INTEGER DEFAULT 0, date_modified INTEGER, mime_type TEXT, is_pending INTEGER DEFAULT 0)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues given) {
        ContentValues values = new ContentValues(given);
        values.put(MediaStore.Downloads.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        // Like the real provider, makes the folder that the relative path names (under the root of
        // the public folders, which Robolectric keeps apart from getExternalStorageDirectory()).
        File root = Environment.getExternalStoragePublicDirectory("");
        new File(root, values.getAsString(MediaStore.Downloads.RELATIVE_PATH)).mkdirs();
        return ContentUris.withAppendedId(uri, db.insert("downloads", null, values));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Sizes are read from the files at each query, so they follow every write.
        for (File file : dir().listFiles()) {
            ContentValues size = new ContentValues();
            size.put(MediaStore.Downloads.SIZE, file.length());
            db.update("downloads", size, "_id = ?", new String[] { file.getName() });
        }
        return db.query("downloads", projection, where(uri, selection), args(uri, args), null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("downloads", values, where(uri, selection), args(uri, args));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        try (Cursor rows = db.query("downloads", new String[] { "_id" }, where(uri, selection), args(uri, args), null, null, null)) {
            while (rows.moveToNext()) new File(dir(), rows.getString(0)).delete();
        }
        return db.delete("downloads", where(uri, selection), args(uri, args));
    }

    /** Modes as ParcelFileDescriptor parses them: "w" truncates, "wa" appends, "r" reads. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(dir(), uri.getLastPathSegment()), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every uri, unlike Android's media provider, which gives a row's stored
        // mime type.
        return null;
    }

    private File dir() {
        File dir = new File(getContext().getFilesDir(), "media");
        dir.mkdirs();
        return dir;
    }

    private static boolean isRow(Uri uri) {
        return TextUtils.isDigitsOnly(uri.getLastPathSegment());
    }

    private static String where(Uri uri, String selection) {
        return isRow(uri) ? "_id = ?" : selection;
    }

    private static String[] args(Uri uri, String[] args) {
        return isRow(uri) ? new String[] { uri.getLastPathSegment() } : args;
    }
}
