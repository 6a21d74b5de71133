package app.settings;

import proxy.ProxySettings;
import proxy.ProxyType;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.edwarly.apps3nd.R;

import kotlin.text.StringsKt;
import com.google.android.material.snackbar.Snackbar;

/**
 * One listener class for two dialogs, selected by mode: 0 stores a picked list entry, any other
 * value saves the proxy dialog fields.
 */
public final class ProxySaveListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final SettingsFragment fragment;

    public ProxySaveListener(Object obj, Object obj2, Object obj3, SettingsFragment settingsFragment, int i) {
        mode = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fragment = settingsFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingsFragment settingsFragment = this.fragment;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (mode) {
            case 0:
                // In mode 0, first, second and third are the preferences, the key and the item
                // labels.
                SharedPreferences sharedPreferences = (SharedPreferences) obj3;
                String str = (String) obj2;
                CharSequence[] charSequenceArr = (CharSequence[]) obj;
                sharedPreferences.edit().putString(str, charSequenceArr[i].toString()).apply();
                // -1 is the activity result code for OK, so the caller can react to the changed
                // preference.
                settingsFragment.requireActivity().setResult(-1);
                dialogInterface.dismiss();
                return;
            default:
                // In the proxy mode, first, second and third are the host input, port input and
                // type group.
                EditText editText = (EditText) obj3;
                EditText editText2 = (EditText) obj2;
                RadioGroup radioGroup = (RadioGroup) obj;
                String string = StringsKt.trim(editText.getText().toString()).toString();
                String string2 = StringsKt.trim(editText2.getText().toString()).toString();
                Integer numParseIntOrNull = StringsKt.toIntOrNull(string2);
                // An empty or non-numeric port becomes 0, which counts as invalid below only while
                // the proxy is enabled.
                int iIntValue = numParseIntOrNull != null ? numParseIntOrNull.intValue() : 0;
                ProxySettings proxySettingsCopyWith = ProxySettings.copyWith(settingsFragment.getProxyConfigProvider().getSettings(), false, string, iIntValue, radioGroup.getCheckedRadioButtonId() == R.id.proxy_type_socks ? ProxyType.SOCKS : ProxyType.HTTP, 1);
                int i2;
                // The range check only runs when the copied settings are enabled; valid ports are
                // 1 to 65535, e.g. 8080 passes, 0 and 65536 fail.
                if (proxySettingsCopyWith.enabled && (StringsKt.isBlank(proxySettingsCopyWith.host) || 1 > (i2 = proxySettingsCopyWith.port) || i2 >= 65536)) {
                    View view = settingsFragment.getView();
                    // On invalid input the settings stay unchanged and only a short snackbar is
                    // shown.
                    Snackbar.make(view, view.getResources().getText(R.string.proxy_settings_invalid), -1).show();
                    return;
                }
                settingsFragment.getProxyConfigProvider().setSettings(proxySettingsCopyWith);
                settingsFragment.updateProxySummary();
                return;
        }
    }
}
