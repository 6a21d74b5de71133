/*
 * Opens a Uri's content as a stream through the context's ContentResolver. The caller owns the
 * returned stream and must close it.
 */
package resolver;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Opens content by its Uri.
 */
public final class ResolverHelper {
    public final Context context;

    public ResolverHelper(Context context) {
        this.context = context;
    }

    public InputStream open(Uri uri) throws FileNotFoundException {
        // Throws FileNotFoundException when the content cannot be opened. ContentResolver may also
        // return null.
        return context.getContentResolver().openInputStream(uri);
    }
}
