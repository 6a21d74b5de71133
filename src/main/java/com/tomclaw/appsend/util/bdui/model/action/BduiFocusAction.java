package com.tomclaw.appsend.util.bdui.model.action;

import bduimodel.BduiAction;

/**
 * Moves focus to a view, and may open the keyboard for it.
 */
public final class BduiFocusAction extends BduiAction {
    private final String id;
    private final boolean showKeyboard;

    /**
     * This runs as mode 0, its index in ActionContext.MODES; reordering that list changes which
     * handler runs it.
     */
    public BduiFocusAction(String id, boolean showKeyboard) {
        this.id = id;
        this.showKeyboard = showKeyboard;
    }

    public String getId() {
        return id;
    }

    public boolean getShowKeyboard() {
        return showKeyboard;
    }
}
