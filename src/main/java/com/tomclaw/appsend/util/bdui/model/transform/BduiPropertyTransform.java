package com.tomclaw.appsend.util.bdui.model.transform;

/**
 * Sets a property of the view with the given id, such as its "value".
 */
public final class BduiPropertyTransform {
    private final String type;
    private final String id;
    private final String property;
    private final Object value;

    /**
     * Bit 1 of defaults leaves the type at "property"; marker is unused.
     */
    public BduiPropertyTransform(String type, String id, String property, Object value, int defaults, Object marker) {
        // Bit 1 set forces "property" whatever type is passed. For example, defaults 1 or 3 give
        // "property", while 0 or 2 keep the type.
        this.type = (defaults & 1) != 0 ? "property" : type;
        this.id = id;
        this.property = property;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getProperty() {
        return property;
    }

    public Object getValue() {
        return value;
    }
}
