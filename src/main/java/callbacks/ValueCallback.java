package callbacks;

/**
 * Takes one value.
 */
public interface ValueCallback {
    /**
     * The value is an Object, so callers and implementations must agree on its type.
     */
    void accept(Object value);
}
