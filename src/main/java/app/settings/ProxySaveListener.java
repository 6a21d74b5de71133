/*
 * Dialog click handler whose behaviour is chosen by mode, with its three untyped fields cast to
 * what that mode expects. Mode 0 stores the chosen item's label in preferences under the given
 * key, sets the activity result to OK and dismisses the dialog. Any other mode reads host, port
 * and type from the proxy dialog and merges them into the stored settings. It saves the result
 * unless it is enabled but invalid, in which case a snackbar reports the error instead.
 */
package app.settings;

import proxy.ProxySettings;
import proxy.ProxyType;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.edwarly.apps3nd.R;

import kotlin.text.StringsKt;
import com.google.android.material.snackbar.Snackbar;

public final class ProxySaveListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final SettingsFragment fragment;

    public ProxySaveListener(Object first, Object second, Object third, SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                SharedPreferences preferences = (SharedPreferences) first;
                String key = (String) second;
                CharSequence[] labels = (CharSequence[]) third;
                // which is the chosen item's index into labels, and the label text itself is what
                // gets stored.
                preferences.edit().putString(key, labels[which].toString()).apply();
                fragment.requireActivity().setResult(Activity.RESULT_OK);
                dialog.dismiss();
                return;
            default:
                EditText hostInput = (EditText) first;
                EditText portInput = (EditText) second;
                RadioGroup typeGroup = (RadioGroup) third;
                String host = StringsKt.trim(hostInput.getText().toString()).toString();
                String portText = StringsKt.trim(portInput.getText().toString()).toString();
                Integer parsedPort = StringsKt.toIntOrNull(portText);
                int port = parsedPort != null ? parsedPort.intValue() : 0;
                // The currently stored settings are the base for the copy, with the host, port and
                // type taken from the inputs. As in the check listener, an unparseable port
                // becomes 0.
                ProxySettings settings = ProxySettings.copyWith(fragment.getProxyConfigProvider().getSettings(), false, host, port, typeGroup.getCheckedRadioButtonId() == R.id.proxy_type_socks ? ProxyType.SOCKS : ProxyType.HTTP, 1);
                int checkedPort;
                // Validation applies only when the resulting settings are enabled, so disabled
                // settings are saved even with a blank host or port 0.
                if (settings.enabled && (StringsKt.isBlank(settings.host) || 1 > (checkedPort = settings.port) || checkedPort >= 65536)) {
                    View view = fragment.getView();
                    Snackbar.make(view, view.getResources().getText(R.string.proxy_settings_invalid), Snackbar.LENGTH_SHORT).show();
                    return;
                }
                fragment.getProxyConfigProvider().setSettings(settings);
                // The summary is refreshed after saving so the preference shows the new values.
                fragment.updateProxySummary();
                return;
        }
    }
}
