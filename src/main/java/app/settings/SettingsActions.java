/*
 * Wires the settings screen's preferences to dialogs and stored state. The proxy branch builds the
 * whole proxy dialog: it fills the inputs from the stored settings and attaches the host watcher,
 * check, save and dismiss listeners. The check and dismiss listeners get one shared holder, so
 * closing the dialog cancels a running check. The theme branch builds a single-choice list for
 * ThemeChoiceListener, and the cache branch shows a confirmation whose positive button goes to an
 * ActionListener on the fragment's SettingsView.
 */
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

    public SettingsActions(SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object result) {
        Boolean granted = (Boolean) result;
        // pendingCacheClear is used once: it receives this result and is then cleared, so a later
        // result never reaches an old callback.
        ValueCallback pending = fragment.pendingCacheClear;
        if (pending != null) {
            pending.accept(granted);
        }
        fragment.pendingCacheClear = null;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Host, port and type stay as stored; only the enabled flag changes.
        ProxyConfigProvider provider = fragment.getProxyConfigProvider();
        // newValue is cast to Boolean, so this must only listen on a boolean preference. Returning
        // true also lets the preference keep the new value.
        provider.setSettings(ProxySettings.copyWith(provider.getSettings(), (Boolean) newValue, null, 0, null, 14));
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (mode) {
            default:
                // From Android 10 (Q) the first choice is the system label; before that it is the
                // battery-saver label.
                int followSystem = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? 1 : 0;
                String[] labels = followSystem != 0 ? new String[]{fragment.getString(R.string.theme_system), fragment.getString(R.string.theme_light), fragment.getString(R.string.theme_dark)} : new String[]{fragment.getString(R.string.theme_battery_saver), fragment.getString(R.string.theme_light), fragment.getString(R.string.theme_dark)};
                // values lines up with labels index by index, and only the first entry differs
                // between the two branches.
                int[] values = followSystem != 0 ? new int[]{-1, 1, 2} : new int[]{3, 1, 2};
                Context context = fragment.requireContext();
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                String key = fragment.getString(R.string.pref_theme_mode);
                // When nothing is stored, the first value counts as current, so the first label is
                // checked.
                int defaultValue = values[0];
                int current = preferences.getInt(key, defaultValue);
                int length = values.length;
                // This is a linear search for the stored value's position; a stored 2 on Q or
                // later gives index 2. A stored value absent from the array, such as 3 on Q or
                // later, leaves found at -1, and checked falls back to 0.
                int found = -1;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        break;
                    }
                    if (values[index] == current) {
                        found = index;
                        break;
                    }
                    index++;
                }
                int checked = found >= 0 ? found : 0;
                MaterialAlertDialogBuilder themeDialog = new MaterialAlertDialogBuilder(fragment.requireActivity());
                themeDialog.setTitle(R.string.theme_dialog_title);
                themeDialog.setSingleChoiceItems(labels, checked, new ThemeChoiceListener(values, current, preferences, key, fragment));
                themeDialog.show();
                return true;
            case 1:
                View dialogView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.dialog_proxy_settings, (ViewGroup) null);
                EditText hostInput = (EditText) dialogView.findViewById(R.id.proxy_host_input);
                EditText portInput = (EditText) dialogView.findViewById(R.id.proxy_port_input);
                RadioGroup typeGroup = (RadioGroup) dialogView.findViewById(R.id.proxy_type_group);
                MaterialButton checkButton = (MaterialButton) dialogView.findViewById(R.id.proxy_check_button);
                ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.proxy_check_progress);
                TextView resultView = (TextView) dialogView.findViewById(R.id.proxy_check_result);
                // One holder per dialog, shared by the check button and the dismiss listener.
                Ref.ObjectRef proxyCheckHolder = new Ref.ObjectRef();
                ProxySettings settings = fragment.getProxyConfigProvider().getSettings();
                hostInput.setText(settings.host);
                int port = settings.port;
                // A port of 0 or less leaves the field empty instead of showing a meaningless
                // number.
                if (port > 0) {
                    portInput.setText(String.valueOf(port));
                }
                int checkedId;
                // Any type other than SOCKS selects the HTTP button.
                switch (settings.type) {
                    case SOCKS:
                        checkedId = R.id.proxy_type_socks;
                        break;
                    default:
                        checkedId = R.id.proxy_type_http;
                        break;
                }
                typeGroup.check(checkedId);
                // A fresh flag per dialog, starting false, which the watcher sets while it
                // rewrites the inputs.
                Ref.BooleanRef updating = new Ref.BooleanRef();
                hostInput.addTextChangedListener(new ProxyHostTextWatcher(updating, hostInput, portInput, typeGroup));
                checkButton.setOnClickListener(new ProxyCheckClickListener(hostInput, portInput, typeGroup, resultView, fragment, proxyCheckHolder, checkButton, progressBar));
                MaterialAlertDialogBuilder proxyDialog = new MaterialAlertDialogBuilder(fragment.requireContext());
                proxyDialog.setTitle(R.string.proxy_settings_dialog_title);
                proxyDialog.setView(dialogView);
                proxyDialog.setPositiveButton(R.string.save, new ProxySaveListener(hostInput, portInput, typeGroup, fragment, 1));
                // With no listener, Cancel only closes the dialog; the dismiss listener still
                // disposes any running check.
                proxyDialog.setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) null);
                proxyDialog.setOnDismissListener(new ProxyDismissListener(proxyCheckHolder));
                proxyDialog.show();
                return true;
            case 3:
                SettingsView settingsView = fragment.settingsView;
                // settingsView is late-initialised, so clicking before it is set throws.
                if (settingsView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsView");
                    throw null;
                }
                Context viewContext = settingsView.fragment.requireContext();
                MaterialAlertDialogBuilder clearDialog = new MaterialAlertDialogBuilder(viewContext);
                clearDialog.setTitle(R.string.clear_cache_dialog_title);
                String message = viewContext.getString(R.string.clear_cache_dialog_message, "Appteka");
                clearDialog.setMessage(message);
                // This dialog only asks for confirmation; the clearing itself is left to the
                // ActionListener built on settingsView.
                clearDialog.setPositiveButton(R.string.clear_cache_dialog_positive, new ActionListener(2, settingsView));
                clearDialog.setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener) null);
                clearDialog.show();
                return true;
        }
    }
}
