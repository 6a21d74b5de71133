package picker;

import android.content.Context;
import android.net.Uri;

import app.dalsania.BduiActionHandler;
import io.reactivex.rxjava3.core.Single;
import resolver.ResolverHelper;

/**
 * What the file picker works with: turning a picked Uri into a File, and a file's SHA-1.
 */
public final class PickerState {
    public final Context context;
    public final ResolverHelper resolver;
    public final byte[] buffer = new byte[8192];

    public PickerState(Context context) {
        this.context = context;
        // The resolver is built from the same context this state holds.
        this.resolver = new ResolverHelper(context);
    }

    public Single toFile(Uri uri) {
        // Single.create defers the work until subscription, and every subscribe runs it again.
        return Single.create(new BduiActionHandler(uri, 17, this));
    }

    public Single sha1(String path) {
        // This takes a file path rather than a Uri, and the work again starts only on subscribe.
        return Single.create(new BduiActionHandler(path, 18, this));
    }
}
