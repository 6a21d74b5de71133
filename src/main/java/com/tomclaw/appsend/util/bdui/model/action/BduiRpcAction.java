/*
 * This action is absent from ActionContext.MODES. resolve checks for it first, sends it through
 * BduiActionHandler mode 15 with the controller, and then resolves the action in the reply through
 * ResponseActionMapper.
 */
package com.tomclaw.appsend.util.bdui.model.action;

import bduimodel.BduiAction;

/**
 * Calls the server; the reply's action is run next.
 */
public final class BduiRpcAction extends BduiAction {
    private final String endpoint;
    private final String method;
    private final Object payload;

    public BduiRpcAction(String endpoint, String method, Object payload) {
        this.endpoint = endpoint;
        this.method = method;
        this.payload = payload;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getMethod() {
        return method;
    }

    public Object getPayload() {
        return payload;
    }
}
