package bduihost;

import com.tomclaw.appsend.util.bdui.model.action.BduiRpcAction;

/**
 * An RPC to send, with where its reply and its failure go.
 */
public final class RpcRequest {
    public final BduiRpcAction request;
    public final CallbackAdapter onSuccess;
    public final CallbackAdapter onError;

    /**
     * BduiController uses onSuccess for the reply and onError for the failure, so build them with
     * modes 0 and 1.
     */
    public RpcRequest(BduiRpcAction request, CallbackAdapter onSuccess, CallbackAdapter onError) {
        this.request = request;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }
}
