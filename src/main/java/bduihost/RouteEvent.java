package bduihost;

import java.util.Map;

/**
 * A screen to open, with its parameters.
 */
public final class RouteEvent {
    public final String screen;
    public final Map<String, Object> params;

    /**
     * params is kept as passed, not copied, so later changes to the map show through.
     */
    public RouteEvent(String screen, Map<String, Object> params) {
        this.screen = screen;
        this.params = params;
    }
}
