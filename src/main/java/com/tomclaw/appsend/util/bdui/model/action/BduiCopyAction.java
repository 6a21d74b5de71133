/*
 * ActionContext.resolve runs this action as BduiActionHandler mode 5, its index in
 * ActionContext.MODES. Moving it within that list changes how it is handled.
 */
package com.tomclaw.appsend.util.bdui.model.action;

import bduimodel.BduiAction;

/**
 * Copies text to the clipboard.
 */
public final class BduiCopyAction extends BduiAction {
    private final String text;
    private final String label;

    public BduiCopyAction(String text, String label) {
        this.text = text;
        this.label = label;
    }

    public String getText() {
        return text;
    }

    public String getLabel() {
        return label;
    }
}
