/*
 * Pushes each package passed to upload into a PublishRelay, which hands it only to current
 * subscribers; a later subscriber misses earlier packages. send wraps a handler in a Completable
 * that runs only when subscribed.
 */
package picker;

import com.jakewharton.rxrelay3.PublishRelay;
import com.tomclaw.appsend.upload.UploadPackage;

import app.dalsania.BduiActionHandler;
import io.reactivex.rxjava3.core.Completable;

/**
 * Takes picked packages for upload; the upload screen subscribes to uploads.
 */
public final class UploadHandler {
    public final PublishRelay<UploadPackage> uploads = PublishRelay.create();

    public void upload(UploadPackage uploadPackage) {
        uploads.accept(uploadPackage);
    }

    public Completable send(UploadPackage uploadPackage) {
        return Completable.fromAction(new BduiActionHandler(this, 11, uploadPackage));
    }
}
