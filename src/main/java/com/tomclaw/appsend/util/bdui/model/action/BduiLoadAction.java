/*
 * ActionContext.resolve runs this as BduiActionHandler mode 7, its index in ActionContext.MODES.
 * Key, default and target view id are fixed at construction.
 */
package com.tomclaw.appsend.util.bdui.model.action;

import bduimodel.BduiAction;

/**
 * Loads a stored value into a view.
 */
public final class BduiLoadAction extends BduiAction {
    private final String key;
    /**
     * The default is held as an Object, so its type is not fixed here.
     */
    private final Object defaultValue;
    private final String targetId;

    public BduiLoadAction(String key, Object defaultValue, String targetId) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.targetId = targetId;
    }

    public String getKey() {
        return key;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public String getTargetId() {
        return targetId;
    }
}
