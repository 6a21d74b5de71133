/*
 * Turns a value in an RxJava chain into a resolved action. In mode 0 the value is an RPC response,
 * and the action embedded in it is resolved; in any other mode the value is already an action.
 * Both paths go through the same ActionContext.resolve.
 */
package app.dalsania;

import bduimodel.BduiAction;

import com.tomclaw.appsend.util.bdui.model.action.BduiRpcResponse;

import core.ActionContext;

import io.reactivex.rxjava3.functions.Function;

public final class ResponseActionMapper implements Function {

    public final int mode;
    public final ActionContext holder;

    public ResponseActionMapper(ActionContext holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final Object apply(Object value) {
        switch (mode) {
            case 0: {
                BduiRpcResponse response = (BduiRpcResponse) value;
                BduiAction action = response.getAction();
                return holder.resolve(action);
            }
            default: {
                BduiAction baseAction = (BduiAction) value;
                return holder.resolve(baseAction);
            }
        }
    }
}
