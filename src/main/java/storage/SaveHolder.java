package storage;

import java.io.Writer;

import app.dalsania.BduiActionHandler;
import io.reactivex.rxjava3.core.Single;

/**
 * Writes text to its writer, as a single that tells when it is done.
 */
public final class SaveHolder {
    public final Writer writer;

    public SaveHolder(Writer writer) {
        this.writer = writer;
    }

    /**
     * Lazy: the write runs on each subscription, not here, and the single then succeeds with Unit.
     */
    public Single save(String text) {
        return Single.create(new BduiActionHandler(this, 16, text));
    }
}
