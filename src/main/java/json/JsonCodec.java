/*
 * Provides one shared Gson that reads polymorphic actions. Its deserializer for BduiAction takes
 * the object's "type" string, looks it up in ACTION_TYPES, and decodes the same JSON again as that
 * concrete class. The map is static and is filled when the class loads, before GSON can be used.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.tomclaw.appsend.util.bdui.model.action.BduiCallbackAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiCopyAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiFocusAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiLoadAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiOpenUrlAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiRouteAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiRpcAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiScrollToAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiShareAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiSnackbarAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiStoreAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiTransformAction;

import java.util.HashMap;
import java.util.Map;

import bduimodel.BduiAction;

/**
 * The JSON codec of the server-driven UI; an action's "type" picks its class.
 */
public final class JsonCodec {
    /**
     * Maps each "type" value to the action class it decodes into. Keys are case-sensitive, so
     * "scrollto" does not match "scrollTo", and any name missing here fails deserialization.
     */
    public static final Map<String, Class<? extends BduiAction>> ACTION_TYPES = new HashMap<>();

    static {
        ACTION_TYPES.put("focus", BduiFocusAction.class);
        ACTION_TYPES.put("scrollTo", BduiScrollToAction.class);
        ACTION_TYPES.put("openUrl", BduiOpenUrlAction.class);
        ACTION_TYPES.put("snackbar", BduiSnackbarAction.class);
        ACTION_TYPES.put("store", BduiStoreAction.class);
        ACTION_TYPES.put("copy", BduiCopyAction.class);
        ACTION_TYPES.put("callback", BduiCallbackAction.class);
        ACTION_TYPES.put("load", BduiLoadAction.class);
        ACTION_TYPES.put("route", BduiRouteAction.class);
        ACTION_TYPES.put("share", BduiShareAction.class);
        ACTION_TYPES.put("transform", BduiTransformAction.class);
        ACTION_TYPES.put("rpc", BduiRpcAction.class);
    }

    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(BduiAction.class, (JsonDeserializer<BduiAction>) (json, type, context) -> {
                // The JSON must be an object with a string "type". A non-object makes
                // getAsJsonObject throw IllegalStateException, and a missing "type" gives null, so
                // getAsString throws NullPointerException.
                String name = json.getAsJsonObject().get("type").getAsString();
                Class<? extends BduiAction> actionClass = ACTION_TYPES.get(name);
                if (actionClass == null) {
                    throw new JsonParseException("Unknown action type: " + name);
                }
                // Decoding as the concrete class rather than BduiAction means this exact-type
                // adapter is not called again for the same object.
                return context.deserialize(json, actionClass);
            })
            .create();

    /**
     * Private, so the class only holds static members.
     */
    private JsonCodec() {
    }
}
