/*
 * ActionContext.resolve runs this as BduiActionHandler mode 9, its index in ActionContext.MODES.
 * The controller's share relay uses the title as the chooser's title.
 */
package com.tomclaw.appsend.util.bdui.model.action;

import bduimodel.BduiAction;

/**
 * Shares text.
 */
public final class BduiShareAction extends BduiAction {
    private final String text;
    private final String title;

    public BduiShareAction(String text, String title) {
        this.text = text;
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }
}
