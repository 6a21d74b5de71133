/*
 * ActionContext.resolve runs this as BduiActionHandler mode 4, its index in ActionContext.MODES.
 * The value is held as an Object of any type.
 */
package com.tomclaw.appsend.util.bdui.model.action;

import bduimodel.BduiAction;

/**
 * Stores a value under a key.
 */
public final class BduiStoreAction extends BduiAction {
    private final String key;
    private final Object value;

    public BduiStoreAction(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
