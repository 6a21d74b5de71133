package proxy;

/**
 * The kinds of proxy the app can go through.
 */
public enum ProxyType {
    /**
     * ProxySettings.toProxy maps SOCKS to a SOCKS proxy and everything else to HTTP.
     */
    HTTP,
    SOCKS
}
