/*
 * Runs the action nested inside a snackbar action, if there is one, by resolving it through the
 * ActionContext and subscribing at once.
 */
package core;

import com.tomclaw.appsend.util.bdui.model.action.BduiSnackbarAction;

import handlers.UnitCallback;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;

/**
 * Runs a snackbar's own action when its button is clicked.
 */
public final class SnackbarListener implements Runnable {
    public final BduiSnackbarAction action;
    public final int mode;
    public final ActionContext context;

    public SnackbarListener(BduiSnackbarAction action, int mode, ActionContext context) {
        this.action = action;
        this.mode = mode;
        this.context = context;
    }

    @Override
    public void run() {
        // A snackbar without a nested action does nothing when this runs.
        if (action.getAction() != null) {
            // Subscribing starts the resolved Completable. An error goes to Logger, which logs it,
            // and completion runs the empty UnitCallback.
            context.resolve(action.getAction()).subscribe(new CallbackCompletableObserver(new Logger(mode), UnitCallback.INSTANCE));
        }
    }
}
