package com.tomclaw.appsend.util.bdui.model.component;

import bduimodel.BduiAction;

/**
 * A toolbar menu item and the action its click runs.
 */
public final class BduiMenuItem {
    private final BduiAction action;

    /**
     * The click's action may be any BduiAction, RPCs included.
     */
    public BduiMenuItem(BduiAction action) {
        this.action = action;
    }

    public BduiAction getAction() {
        return action;
    }
}
