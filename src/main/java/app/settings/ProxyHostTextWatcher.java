/*
 * Splits a proxy string entered in the host field into host, port and type. After each edit it
 * trims the text; if the text matches ProxyParser.PATTERN, it takes a scheme and an address from
 * groups 1 and 2, otherwise it tries the whole text as host and port. When something parses, it
 * rewrites the host field, fills the port and checks the matching type button. The shared updating
 * flag is set during these writes so they do not trigger parsing again.
 */
package app.settings;

import proxy.ParsedProxy;
import proxy.ProxyParser;
import proxy.ProxyType;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioGroup;


import com.edwarly.apps3nd.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Ref;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

import java.util.Locale;

public final class ProxyHostTextWatcher implements TextWatcher {

    /**
     * The flag is true only while this watcher writes to the inputs.
     */
    public final Ref.BooleanRef updating;
    public final EditText hostInput;
    public final EditText portInput;
    public final RadioGroup typeGroup;

    public ProxyHostTextWatcher(Ref.BooleanRef updating, EditText hostInput, EditText portInput, RadioGroup typeGroup) {
        this.updating = updating;
        this.hostInput = hostInput;
        this.portInput = portInput;
        this.typeGroup = typeGroup;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String text;
        // This returns early on the watcher's own setText calls and on a null editable.
        if (this.updating.element || editable == null || (text = editable.toString()) == null) {
            return;
        }
        String trimmed = StringsKt.trim(text).toString();
        ParsedProxy parsed = null;
        if (trimmed.length() != 0) {
            MatchResult match = ProxyParser.PATTERN.find(trimmed, 0);
            if (match != null) {
                // The scheme is lower-cased with Locale.ROOT before matching. "HTTPS" maps to
                // HTTP, anything starting with "socks" such as "socks5" maps to SOCKS, and any
                // other scheme leaves the type null, so the radio selection is left alone.
                String scheme = ((String) match.getGroupValues().get(1)).toLowerCase(Locale.ROOT);
                String address = (String) match.getGroupValues().get(2);
                ProxyType schemeType;
                if (!scheme.equals("http") && !scheme.equals("https")) {
                    if (StringsKt.startsWith(scheme, "socks", false)) {
                        schemeType = ProxyType.SOCKS;
                    } else {
                        schemeType = null;
                    }
                } else {
                    schemeType = ProxyType.HTTP;
                }
                // If parseHostPort yields null, the address is still used as a host with a null
                // port, so the port field keeps its current value.
                Pair hostAndPort = ProxyParser.parseHostPort(address);
                if (hostAndPort != null) {
                    parsed = new ParsedProxy((String) hostAndPort.getFirst(), (Integer) hostAndPort.getSecond(), schemeType);
                } else {
                    // Strip the brackets around a bare IPv6 literal
                    String host = address.length() >= 2 && StringsKt.startsWith(address, "[", false) && address.endsWith("]")
                            ? address.substring(1, address.length() - 1) : address;
                    parsed = new ParsedProxy(host, null, schemeType);
                }
            } else {
                // Without a scheme, the text is used only if parseHostPort accepts it, and the
                // type stays null.
                Pair hostAndPort = ProxyParser.parseHostPort(trimmed);
                if (hostAndPort != null) {
                    parsed = new ParsedProxy((String) hostAndPort.getFirst(), (Integer) hostAndPort.getSecond(), null);
                }
            }
        }
        if (parsed != null) {
            String host = parsed.host;
            this.updating.element = true;
            EditText editText = this.hostInput;
            editText.setText(host);
            // setText moves the cursor, so it is put back at the end of the new host to let typing
            // continue after it.
            editText.setSelection(host.length());
            Integer port = parsed.port;
            if (port != null) {
                this.portInput.setText(String.valueOf(port.intValue()));
            }
            ProxyType proxyType = parsed.type;
            if (proxyType != null) {
                // Ordinal 0 selects the HTTP button and ordinal 1 selects SOCKS. Any other ordinal
                // throws, so a new ProxyType constant needs a branch here.
                int ordinal = proxyType.ordinal();
                int checkedId;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    checkedId = R.id.proxy_type_socks;
                } else {
                    checkedId = R.id.proxy_type_http;
                }
                this.typeGroup.check(checkedId);
            }
            // The flag is cleared only after all three inputs have been written.
            this.updating.element = false;
        }
    }

}
