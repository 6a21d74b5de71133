package core;

import app.ui.util.ViewUpdater;

import java.util.Arrays;
import java.util.List;

import app.dalsania.BduiActionHandler;
import app.dalsania.BduiStore;
import app.dalsania.ResponseActionMapper;
import bduihost.BduiController;
import bduimodel.BduiAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiCallbackAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiCopyAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiFocusAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiLoadAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiOpenUrlAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiRouteAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiRpcAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiScrollToAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiShareAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiSnackbarAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiStoreAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiTransformAction;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Turns BDUI actions into their work, against one screen's controller, store and host.
 */
public final class ActionContext {
    /** The action kinds that BduiActionHandler runs, in the order of its modes 0 to 10. */
    public static final List<Class<?>> MODES = Arrays.asList(
            BduiFocusAction.class, BduiScrollToAction.class, BduiOpenUrlAction.class,
            BduiSnackbarAction.class, BduiStoreAction.class, BduiCopyAction.class,
            BduiCallbackAction.class, BduiLoadAction.class, BduiRouteAction.class,
            BduiShareAction.class, BduiTransformAction.class);

    public final BduiController controller;
    public final BduiStore store;
    public final ViewUpdater host;

    public ActionContext(BduiController controller, BduiStore store, ViewUpdater host) {
        this.controller = controller;
        this.store = store;
        this.host = host;
    }

    /**
     * An RPC goes through the controller's RPC sink and then runs the reply's action; every
     * other action runs when the result is subscribed to.
     */
    public Completable resolve(BduiAction action) {
        // RPCs are not in MODES, so they must be caught before the lookup below, which would give
        // -1 for them.
        if (action instanceof BduiRpcAction) {
            return Single.create(new BduiActionHandler(action, 15, controller))
                    .flatMapCompletable(new ResponseActionMapper(this, 0));
        }
        // indexOf matches exact classes, so a subclass or an unlisted action gives mode -1. A null
        // action throws at getClass. Both paths are lazy, and the work runs again on each
        // subscription.
        return Completable.fromAction(new BduiActionHandler(this, MODES.indexOf(action.getClass()), action));
    }
}
