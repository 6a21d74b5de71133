/*
 * ActionContext.resolve runs this as BduiActionHandler mode 3, its index in ActionContext.MODES.
 * All four fields are fixed at construction.
 */
package com.tomclaw.appsend.util.bdui.model.action;

import bduimodel.BduiAction;

/**
 * Shows a snackbar; duration is short, long or indefinite, and the button runs action.
 */
public final class BduiSnackbarAction extends BduiAction {
    private final String message;
    /**
     * Duration is kept as a string rather than a number, so its name has to be mapped to a
     * snackbar length.
     */
    private final String duration;
    private final String actionText;
    /**
     * The button's action is a plain BduiAction, so it may be of any subclass, including another
     * snackbar or an RPC.
     */
    private final BduiAction action;

    public BduiSnackbarAction(String message, String duration, String actionText, BduiAction action) {
        this.message = message;
        this.duration = duration;
        this.actionText = actionText;
        this.action = action;
    }

    public String getMessage() {
        return message;
    }

    public String getDuration() {
        return duration;
    }

    public String getActionText() {
        return actionText;
    }

    public BduiAction getAction() {
        return action;
    }
}
