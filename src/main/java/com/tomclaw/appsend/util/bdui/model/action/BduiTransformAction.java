/*
 * ActionContext.resolve runs this as BduiActionHandler mode 10, its index in ActionContext.MODES.
 * It wraps a single property transform that is fixed at construction.
 */
package com.tomclaw.appsend.util.bdui.model.action;

import bduimodel.BduiAction;
import com.tomclaw.appsend.util.bdui.model.transform.BduiPropertyTransform;

/**
 * Changes a property of a view.
 */
public final class BduiTransformAction extends BduiAction {
    private final BduiPropertyTransform transform;

    public BduiTransformAction(BduiPropertyTransform transform) {
        this.transform = transform;
    }

    public BduiPropertyTransform getTransform() {
        return transform;
    }
}
