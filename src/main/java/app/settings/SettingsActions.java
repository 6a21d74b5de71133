package app.settings;

import callbacks.ValueCallback;
import actions.ActionListener;
import proxy.ProxySettings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;

import app.proxy.ProxyConfigProvider;
import androidx.preference.PreferenceManager;

import com.edwarly.apps3nd.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dispatches preference clicks by mode: 1 opens the proxy dialog, 3 asks to clear the cache, any
 * other value opens the theme picker; it also receives the cache-clear permission result, and in
 * mode 0 stores the proxy switch's new enabled flag.
 */
public final class SettingsActions implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener, ActivityResultCallback {

    public final int mode;
    public final SettingsFragment fragment;

    public SettingsActions(SettingsFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        Boolean bool = (Boolean) obj;
        SettingsFragment settingsFragment = this.fragment;
        // The pending callback runs at most once and is cleared even when it was null.
        ValueCallback valueCallback = settingsFragment.pendingCacheClear;
        if (valueCallback != null) {
            valueCallback.accept(bool);
        }
        settingsFragment.pendingCacheClear = null;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Host, port and type stay as stored; only the enabled flag changes.
        ProxyConfigProvider provider = fragment.getProxyConfigProvider();
        provider.setSettings(ProxySettings.copyWith(provider.getSettings(), (Boolean) newValue, null, 0, null, 14));
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (mode) {
            default:
                // On API 29 and later the first option follows the system; older versions offer
                // the battery saver option there instead.
                int i = Build.VERSION.SDK_INT >= 29 ? 1 : 0;
                String[] strArr = i != 0 ? new String[]{fragment.getString(R.string.theme_system), fragment.getString(R.string.theme_light), fragment.getString(R.string.theme_dark)} : new String[]{fragment.getString(R.string.theme_battery_saver), fragment.getString(R.string.theme_light), fragment.getString(R.string.theme_dark)};
                // These values line up with the labels above; the first entry is also the default
                // when nothing is stored.
                int[] iArr = i != 0 ? new int[]{-1, 1, 2} : new int[]{3, 1, 2};
                Context contextRequireContext = fragment.requireContext();
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(contextRequireContext);
                String string = fragment.getString(R.string.pref_theme_mode);
                int i2 = iArr[0];
                // The stored value is read with the first option as the default, so a fresh
                // install preselects that option.
                int i3 = sharedPreferences.getInt(string, i2);
                int length = iArr.length;
                int i4 = -1;
                int i5 = 0;
                // Linear search for the stored value among the offered values.
                while (true) {
                    if (i5 >= length) {
                        break;
                    }
                    if (iArr[i5] == i3) {
                        i4 = i5;
                        break;
                    }
                    i5++;
                }
                // A stored value not offered on this API level, e.g. 3 on API 29 and later, falls
                // back to preselecting the first item.
                int i6 = i4 >= 0 ? i4 : 0;
                MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(fragment.requireActivity());
                alertBuilder.setTitle(R.string.theme_dialog_title);
                alertBuilder.setSingleChoiceItems((CharSequence[]) strArr, i6, (DialogInterface.OnClickListener) new ThemeChoiceListener(iArr, i3, sharedPreferences, string, fragment));
                alertBuilder.show();
                return true;
            case 1:
                SettingsFragment settingsFragment = fragment;
                View viewInflate = LayoutInflater.from(settingsFragment.requireContext()).inflate(R.layout.dialog_proxy_settings, (ViewGroup) null);
                EditText editText = (EditText) viewInflate.findViewById(R.id.proxy_host_input);
                EditText editText2 = (EditText) viewInflate.findViewById(R.id.proxy_port_input);
                RadioGroup radioGroup = (RadioGroup) viewInflate.findViewById(R.id.proxy_type_group);
                MaterialButton materialButton = (MaterialButton) viewInflate.findViewById(R.id.proxy_check_button);
                ProgressBar progressBar = (ProgressBar) viewInflate.findViewById(R.id.proxy_check_progress);
                TextView textView = (TextView) viewInflate.findViewById(R.id.proxy_check_result);
                Ref.ObjectRef proxyCheckHolder = new Ref.ObjectRef();
                ProxySettings settings = settingsFragment.getProxyConfigProvider().getSettings();
                editText.setText(settings.host);
                int i7 = settings.port;
                // A port of 0 or less leaves the field empty instead of showing "0".
                if (i7 > 0) {
                    editText2.setText(String.valueOf(i7));
                }
                // Any type other than SOCKS selects the HTTP button.
                switch (settings.type) {
                    case SOCKS:
                        i7 = R.id.proxy_type_socks;
                        break;
                    default:
                        i7 = R.id.proxy_type_http;
                        break;
                }
                radioGroup.check(i7);
                // The flag is shared with the watcher so its own rewrites of the fields do not
                // trigger another parse.
                Ref.BooleanRef booleanFlag = new Ref.BooleanRef();
                editText.addTextChangedListener(new ProxyHostTextWatcher(booleanFlag, editText, editText2, radioGroup));
                materialButton.setOnClickListener(new ProxyCheckClickListener(editText, editText2, radioGroup, textView, settingsFragment, proxyCheckHolder, materialButton, progressBar));
                MaterialAlertDialogBuilder alertBuilder2 = new MaterialAlertDialogBuilder(settingsFragment.requireContext());
                alertBuilder2.setTitle(R.string.proxy_settings_dialog_title);
                alertBuilder2.setView(viewInflate);
                alertBuilder2.setPositiveButton(R.string.save, new ProxySaveListener(editText, editText2, radioGroup, settingsFragment, 1));
                alertBuilder2.setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) null);
                // Dismissing the dialog in any way disposes a running check, so no result arrives
                // after it closes.
                alertBuilder2.setOnDismissListener(new ProxyDismissListener(proxyCheckHolder));
                alertBuilder2.show();
                return true;
            case 3:
                SettingsView settingsView = fragment.settingsView;
                // The settings view is a late-initialized property; using it before setup throws.
                if (settingsView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsView");
                    throw null;
                }
                Context contextRequireContext2 = settingsView.fragment.requireContext();
                MaterialAlertDialogBuilder alertBuilder3 = new MaterialAlertDialogBuilder(contextRequireContext2);
                alertBuilder3.setTitle(R.string.clear_cache_dialog_title);
                String string2 = contextRequireContext2.getString(R.string.clear_cache_dialog_message, "Appteka");
                alertBuilder3.setMessage(string2);
                alertBuilder3.setPositiveButton(R.string.clear_cache_dialog_positive, new ActionListener(2, settingsView));
                alertBuilder3.setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener) null);
                alertBuilder3.show();
                return true;
        }
    }
}
