/*
 * ActionContext.resolve runs this as BduiActionHandler mode 2, its index in ActionContext.MODES.
 * Both fields are fixed at construction.
 */
package com.tomclaw.appsend.util.bdui.model.action;

import bduimodel.BduiAction;

/**
 * Opens a URL.
 */
public final class BduiOpenUrlAction extends BduiAction {
    private final String url;
    private final boolean external;

    public BduiOpenUrlAction(String url, boolean external) {
        this.url = url;
        this.external = external;
    }

    public String getUrl() {
        return url;
    }

    public boolean getExternal() {
        return external;
    }
}
