package proxy;

/**
 * What was read from a pasted proxy address; a missing port or type is null.
 */
public final class ParsedProxy {
    public final String host;
    /**
     * This is an Integer, not an int, so a missing port can be null.
     */
    public final Integer port;
    public final ProxyType type;

    public ParsedProxy(String host, Integer port, ProxyType type) {
        this.host = host;
        this.port = port;
        this.type = type;
    }
}
