/*
 * ActionContext.resolve runs this as BduiActionHandler mode 1, its index in ActionContext.MODES.
 * The view id and the smooth flag are fixed at construction.
 */
package com.tomclaw.appsend.util.bdui.model.action;

import bduimodel.BduiAction;

/**
 * Scrolls a view's scroll container to it.
 */
public final class BduiScrollToAction extends BduiAction {
    private final String id;
    private final boolean smooth;

    public BduiScrollToAction(String id, boolean smooth) {
        this.id = id;
        this.smooth = smooth;
    }

    public String getId() {
        return id;
    }

    public boolean getSmooth() {
        return smooth;
    }
}
