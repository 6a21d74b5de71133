/*
 * ActionContext.resolve runs this as BduiActionHandler mode 8, its index in ActionContext.MODES.
 */
package com.tomclaw.appsend.util.bdui.model.action;

import bduimodel.BduiAction;
import java.util.Map;

/**
 * Asks the screen to open another screen.
 */
public final class BduiRouteAction extends BduiAction {
    private final String screen;
    private final Map<String, Object> params;

    public BduiRouteAction(String screen, Map<String, Object> params) {
        this.screen = screen;
        // The map is stored as given, not copied, so later changes by the caller show through.
        this.params = params;
    }

    public String getScreen() {
        return screen;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
