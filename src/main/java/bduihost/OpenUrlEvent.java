package bduihost;

/**
 * A URL to open, and whether it is meant for an outside app.
 */
public final class OpenUrlEvent {
    public final String url;
    public final boolean external;

    /**
     * BduiController turns url into an ACTION_VIEW intent started in a new task.
     */
    public OpenUrlEvent(String url, boolean external) {
        this.url = url;
        this.external = external;
    }
}
