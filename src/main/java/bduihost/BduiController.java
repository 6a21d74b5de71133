package bduihost;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jakewharton.rxrelay3.PublishRelay;
import com.tomclaw.appsend.util.bdui.BduiView;

import app.dalsania.BduiActionHandler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Holds a BDUI screen's view and context and the sinks its actions feed: URLs and shares start
 * activities, routes and callbacks go to the screen that subscribes, and RPCs go to the server.
 */
public final class BduiController {
    public final BduiView view;
    public final Context context;
    public final NetworkHolder network;
    public final PublishRelay<OpenUrlEvent> openUrl = PublishRelay.create();
    public final PublishRelay<ShareEvent> share = PublishRelay.create();
    /**
     * No subscriber is added to route or callback in this class, and PublishRelay drops events
     * sent while nobody subscribes.
     */
    public final PublishRelay<RouteEvent> route = PublishRelay.create();
    public final PublishRelay<CallbackEvent> callback = PublishRelay.create();
    /**
     * Each RPC runs on the IO scheduler, and its reply or failure goes to that request's own
     * adapters.
     */
    public final PublishRelay<RpcRequest> rpcSink = PublishRelay.create();

    public BduiController(BduiView view, Context context, NetworkHolder network) {
        this.view = view;
        this.context = context;
        this.network = network;
        openUrl.subscribe(event -> start(new Intent(Intent.ACTION_VIEW, Uri.parse(event.url))));
        // The text is sent as plain text, and the event's title becomes the chooser's title.
        share.subscribe(event -> start(Intent.createChooser(
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, event.text),
                event.title)));
        // The reply comes back on the main thread, where its action touches views.
        rpcSink.subscribe(request -> Single.create(new BduiActionHandler(request.request, 13, network))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(request.onSuccess, request.onError));
    }

    private void start(Intent intent) {
        // NEW_TASK lets a non-activity context, such as the application, start an activity.
        // Without it, startActivity throws.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
