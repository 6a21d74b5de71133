package proxy;

import kotlin.Pair;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Reads proxy addresses: `scheme://address` and `host:port`, with IPv6 hosts in brackets.
 */
public final class ProxyParser {
    /** Group 1 is the scheme, group 2 the address after it, without a trailing slash. */
    public static final Regex PATTERN = new Regex("^([A-Za-z][A-Za-z0-9+.-]*)://([^/]+)/?$");

    private ProxyParser() {
    }

    /**
     * Splits `host:port` or `[v6]:port` into host and port; null when there is no port.
     */
    public static Pair parseHostPort(String address) {
        // lastIndexOf is used, so in "[::1]:8080" the colon found is the port's colon after the
        // bracket.
        int colon = address.lastIndexOf(':');
        String host;
        if (address.startsWith("[")) {
            int close = address.indexOf(']');
            // The port must follow "]" directly. "[::1]:80" passes, while "[::1]x:80" and a bare
            // "[::1]" give null.
            if (close < 0 || colon != close + 1) {
                return null;
            }
            host = address.substring(1, close);
        } else {
            // The host must be non-empty and contain no colon, so an unbracketed IPv6 address such
            // as "::1:80" gives null.
            if (colon <= 0 || address.indexOf(':') != colon) {
                return null;
            }
            host = address.substring(0, colon);
        }
        // Text after the colon that is not an integer gives null; for example, "host:" and
        // "host:x" both fail.
        Integer port = StringsKt.toIntOrNull(address.substring(colon + 1));
        return port == null ? null : new Pair(host, port);
    }
}
