package bduihost;

/**
 * A named callback from the server-driven UI, with its data.
 */
public final class CallbackEvent {
    public final Object data;
    public final String name;

    /**
     * Data comes before name here, the reverse of BduiCallbackAction's constructor.
     */
    public CallbackEvent(Object data, String name) {
        this.data = data;
        this.name = name;
    }
}
