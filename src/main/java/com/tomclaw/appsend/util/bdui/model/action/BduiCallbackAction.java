package com.tomclaw.appsend.util.bdui.model.action;

import bduimodel.BduiAction;

/**
 * Sends a named callback with data to the screen.
 */
public final class BduiCallbackAction extends BduiAction {
    private final String name;
    private final Object data;

    /**
     * This runs as mode 6, its index in ActionContext.MODES. Name comes before data, unlike in
     * CallbackEvent.
     */
    public BduiCallbackAction(String name, Object data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public Object getData() {
        return data;
    }
}
