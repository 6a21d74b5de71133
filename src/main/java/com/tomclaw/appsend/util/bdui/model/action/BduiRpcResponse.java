package com.tomclaw.appsend.util.bdui.model.action;

import bduimodel.BduiAction;

/**
 * The server's reply to an RPC action.
 */
public final class BduiRpcResponse {
    private final BduiAction action;

    /**
     * The action is typed as BduiAction, so it may be of any kind, another RPC included.
     */
    public BduiRpcResponse(BduiAction action) {
        this.action = action;
    }

    public BduiAction getAction() {
        return action;
    }
}
