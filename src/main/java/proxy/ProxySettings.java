package proxy;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * Whether the proxy is on, and its host, port and type.
 */
public final class ProxySettings {
    public final boolean enabled;
    public final String host;
    public final int port;
    public final ProxyType type;

    public ProxySettings(boolean enabled, String host, int port, ProxyType type) {
        this.enabled = enabled;
        this.host = host;
        this.port = port;
        this.type = type;
    }

    /**
     * A copy with the given values; each bit of keep (1 enabled, 2 host, 4 port, 8 type) keeps
     * that value from settings instead.
     */
    public static ProxySettings copyWith(ProxySettings settings, boolean enabled, String host, int port, ProxyType type, int keep) {
        // For example, keep 5 (1 + 4) takes enabled and port from settings, and host and type from
        // the arguments.
        return new ProxySettings(
                (keep & 1) != 0 ? settings.enabled : enabled,
                (keep & 2) != 0 ? settings.host : host,
                (keep & 4) != 0 ? settings.port : port,
                (keep & 8) != 0 ? settings.type : type);
    }

    public Proxy toProxy() {
        // Any type other than SOCKS, null included, gives HTTP. The address is left unresolved,
        // and createUnresolved throws for a port outside 0 to 65535.
        return new Proxy(type == ProxyType.SOCKS ? Proxy.Type.SOCKS : Proxy.Type.HTTP,
                InetSocketAddress.createUnresolved(host, port));
    }
}
