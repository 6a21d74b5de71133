/*
 * Drives the settings screen under Robolectric and checks each preference end to end. It covers
 * stored values shown as summaries, dialogs that store picks, restarts after theme or colour
 * changes, and cache clearing with and without a storage permission. It also covers proxy settings
 * that reroute the app's HTTP client. When a test needs a starting state, it writes default shared
 * preferences before launch. It then launches the activity, clicks preferences and calls settle so
 * background work and its main-thread results finish before it asserts. The media provider stub is
 * registered before every test because the screen's APK store talks to it.
 */
package app.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.edwarly.apps3nd.R;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import app.di.ComponentAccess;
import app.mediastore.ApkStore;
import core.HttpClientHolder;
import mediastore.LegacyApkStore;
import mediastub.MediaProviderStub;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import proxy.ProxySettings;
import proxy.ProxyType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Default shared preferences of the test application, the same store the screen reads and
     * writes, so tests seed and inspect settings through it.
     */
    private SharedPreferences prefs;
    /**
     * Kept so a test can tear the activity down and launch a fresh one after the screen restarts
     * itself.
     */
    private ActivityController<SettingsActivity> controller;
    private SettingsActivity activity;
    private SettingsFragment fragment;

    @Before
    public void setUp() {
        // The stub answers the media content provider calls made by the APK store that the screen
        // creates.
        Robolectric.setupContentProvider(MediaProviderStub.class, "media");
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Theme picks change the process-wide night mode, so it is reset to follow the system to
        // keep later tests independent.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private void launch() {
        // setup() moves the activity through create, start and resume, so the preference fragment
        // is attached before it is looked up.
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        activity = controller.get();
        // The fragment sits in the content container, so it is found by that id.
        fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Summaries and state filled in by background work are only in place after settling.
        settle();
    }

    /** Lets work on the IO scheduler finish and runs what it posts to the main thread. */
    private static void settle() {
        // Fifteen rounds of a 20 ms sleep give background threads about 300 ms of real time, and
        // idling the main looper after each round runs whatever they posted so far.
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Preference pref(int key) {
        // Preference keys are string resources, so the key id is resolved to its text before the
        // lookup.
        return fragment.findPreference(fragment.getString(key));
    }

    private static AlertDialog dialog() {
        // Clicked preferences show appcompat dialogs, so the latest shown dialog is cast to that
        // type.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void pick(AlertDialog dialog, int position) {
        ListView list = dialog.getListView();
        // performItemClick needs the row view, so the adapter builds one for the position; the
        // position is also passed as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    private static String item(AlertDialog dialog, int position) {
        return dialog.getListView().getAdapter().getItem(position).toString();
    }

    @Test
    public void screenShowsEveryPreferenceWithStoredSummaries() {
        // Stored theme value 2 must appear as the summary Dark.
        prefs.edit().putInt("theme_mode", 2).apply();
        // The proxy is stored disabled, yet its summary must still show type, host and port.
        new app.proxy.ProxyConfigProvider(prefs).setSettings(new ProxySettings(false, "proxy.local", 1080, ProxyType.SOCKS));
        launch();
        for (int key : new int[]{R.string.pref_theme, R.string.pref_dynamic_colors, R.string.pref_sort_order,
                R.string.pref_show_system, R.string.pref_clear_cache, R.string.pref_proxy_enabled, R.string.pref_proxy_settings}) {
            assertNotNull(pref(key));
        }
        assertEquals("Dark", pref(R.string.pref_theme).getSummary());
        assertEquals("SOCKS: proxy.local:1080", pref(R.string.pref_proxy_settings).getSummary());
        assertTrue(pref(R.string.pref_dynamic_colors).isEnabled());
    }

    @Test
    public void themeDialogStoresAppliesAndRecreates() {
        launch();
        pref(R.string.pref_theme).performClick();
        AlertDialog dialog = dialog();
        assertEquals("System default", item(dialog, 0));
        assertEquals("Dark", item(dialog, 2));
        // With no theme stored, the first entry is the checked one.
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        // Picking the entry that is already current closes the dialog without finishing the
        // activity.
        pick(dialog, 0);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        pref(R.string.pref_theme).performClick();
        // Picking Light stores 1, switches night mode to MODE_NIGHT_NO and restarts the screen by
        // finishing it and starting a new SettingsActivity.
        pick(dialog(), 1);
        assertEquals(1, prefs.getInt("theme_mode", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals("Light", pref(R.string.pref_theme).getSummary());
        assertTrue(activity.isFinishing());
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dynamicColoursAskForARestart() {
        launch();
        pref(R.string.pref_theme).performClick();
        pick(dialog(), 1);
        // The pick registers the colours once more, finishes this screen and starts a new one.
        controller.pause().stop().destroy();
        // A fresh launch takes over from the finished screen, now using the colours registered
        // again by the theme pick.
        launch();
        // The status bar taking the wallpaper accent colour shows that dynamic colours are
        // applied.
        int wallpaper = activity.getColor(android.R.color.system_accent1_800);
        assertEquals(wallpaper, activity.getWindow().getStatusBarColor());
        // Turning dynamic colours off stores false and sets RESULT_OK for the caller. It offers a
        // restart in a snackbar rather than restarting at once.
        pref(R.string.pref_dynamic_colors).performClick();
        settle();
        assertFalse(prefs.getBoolean("dynamic_colors", true));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(fragment.getString(R.string.pref_summary_dynamic_colors), pref(R.string.pref_dynamic_colors).getSummary());
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(fragment.getString(R.string.restart_required_dynamic_colors_short), text.getText().toString());
        Button restart = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        // The restart action replaces the screen, after which the status bar no longer uses the
        // accent colour.
        restart.performClick();
        settle();
        assertFalse("the restart replaced the screen", fragment.isAdded());
        assertNotEquals(wallpaper, controller.get().getWindow().getStatusBarColor());
    }

    @Test
    public void sortOrderDialogStoresThePick() {
        // A stored value that matches no option must leave the first option checked.
        prefs.edit().putString("sort_order", "gone").apply();
        launch();
        pref(R.string.pref_sort_order).performClick();
        AlertDialog dialog = dialog();
        assertEquals("By install time", item(dialog, 1));
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        // Entry 2 stores the value size and sets RESULT_OK so the caller can reload.
        pick(dialog, 2);
        assertEquals("size", prefs.getString("sort_order", null));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(dialog.isShowing());
        pref(R.string.pref_sort_order).performClick();
        // Reopening the dialog shows the stored pick as checked.
        assertEquals(2, dialog().getListView().getCheckedItemPosition());
    }

    @Test
    public void showingSystemAppsWarnsAndReloads() {
        launch();
        // Turning system apps on shows a warning dialog and sets RESULT_OK.
        pref(R.string.pref_show_system).performClick();
        settle();
        assertEquals(fragment.getString(R.string.system_apps_warning_message), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ShadowDialog.getLatestDialog().dismiss();
        // Dialogs and the result are reset so the second toggle is judged on its own.
        ShadowDialog.reset();
        activity.setResult(Activity.RESULT_CANCELED);
        // Turning them off again shows no warning but still sets RESULT_OK.
        pref(R.string.pref_show_system).performClick();
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private ApkStore storeWithApk(ApkStore store) throws Exception {
        // A three-byte file in the cache directory is saved as the APK of com.example, giving the
        // store one entry to clear.
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.apk");
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        store.saveApk(new FileInputStream(apk), "com.example");
        assertEquals(1, store.listApks().size());
        return store;
    }

    @Test
    public void clearCacheConfirmsThenClearsOnAWorker() throws Exception {
        launch();
        // Uses the store the fragment already holds, so clearing through the screen shows up here.
        ApkStore store = storeWithApk(fragment.apkStorage);
        pref(R.string.pref_clear_cache).performClick();
        AlertDialog dialog = dialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("Appteka"));
        // Confirming starts the clear on a worker; settle waits for it before the store is checked
        // and the success analytics event is looked up in the log.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, store.listApks().size());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals("settings-cache-cleared")));

        // A handler built with 2 and fed an exception drives the failure path: a snackbar with the
        // failure message and a failure analytics event.
        new SettingsActionHandler(fragment.getPresenter(), 2).accept(new IllegalStateException());
        settle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(fragment.getString(R.string.cache_clearing_failed), text.getText().toString());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals("settings-cache-clear-failed")));
    }

    @Test
    public void clearCacheAsksForWritePermissionWhereTheStoreNeedsIt() throws Exception {
        launch();
        SettingsPresenter old = fragment.getPresenter();
        ApkStore legacy = storeWithApk(new LegacyApkStore(activity));
        // A presenter around a LegacyApkStore is wired into the same fragment, so clearing goes
        // through the store that needs the write permission.
        SettingsPresenter presenter = new SettingsPresenter(new SettingsStore(activity, legacy, old.resourceProvider, null),
                legacy, old.resourceProvider, old.analytics, null);
        presenter.settingsFragment = fragment;
        fragment.apkStorage = legacy;

        // With a rationale due, asking to clear first shows a rationale dialog instead of
        // requesting the permission.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        new SettingsActionHandler(presenter, 0).accept(kotlin.Unit.INSTANCE);
        // Declining the rationale requests nothing.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        new SettingsActionHandler(presenter, 0).accept(kotlin.Unit.INSTANCE);
        // Accepting requests WRITE_EXTERNAL_STORAGE, and the APK stays until the grant arrives.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(1, legacy.listApks().size());
        // Granting the permission resumes the clear, which empties the store.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        assertEquals(0, legacy.listApks().size());
    }

    @Test
    public void proxySwitchStoresTheFlagOnly() {
        app.proxy.ProxyConfigProvider config = new app.proxy.ProxyConfigProvider(prefs);
        config.setSettings(new ProxySettings(true, "h", 8080, ProxyType.SOCKS));
        launch();
        SwitchPreferenceCompat proxy = (SwitchPreferenceCompat) pref(R.string.pref_proxy_enabled);
        assertTrue(proxy.isChecked());
        // Turning the switch off rewrites only the enabled flag; host, port and type stay as
        // stored.
        proxy.performClick();
        assertFalse(proxy.isChecked());
        ProxySettings stored = config.getSettings();
        assertFalse(stored.enabled);
        assertEquals("h", stored.host);
        assertEquals(8080, stored.port);
        assertEquals(ProxyType.SOCKS, stored.type);
    }

    @Test
    public void proxySwitchReroutesTheAppsPooledConnections() throws Exception {
        // One server plays the target site and one plays an HTTP proxy; the proxy is stored
        // pointing at the second server but disabled.
        MockWebServer site = new MockWebServer();
        MockWebServer proxyServer = new MockWebServer();
        site.enqueue(new MockResponse().setBody("direct"));
        site.enqueue(new MockResponse().setBody("direct"));
        proxyServer.enqueue(new MockResponse().setBody("proxied"));
        new app.proxy.ProxyConfigProvider(prefs).setSettings(new ProxySettings(false, proxyServer.getHostName(), proxyServer.getPort(), ProxyType.HTTP));
        launch();
        // The client comes from the app's component, so the test calls through the same instance,
        // and its pooled connection to the site, that the app uses.
        OkHttpClient client = ((HttpClientHolder) ComponentAccess.from(activity).clientHolderProvider.get()).client;
        Request request = new Request.Builder().url(site.url("/")).build();
        assertEquals("direct", client.newCall(request).execute().body().string());
        // Turning the proxy on must reroute the already-built client, so the next call is answered
        // by the proxy server, which counts one request.
        pref(R.string.pref_proxy_enabled).performClick();
        assertEquals("proxied", client.newCall(request).execute().body().string());
        assertEquals(1, proxyServer.getRequestCount());
        site.shutdown();
        proxyServer.shutdown();
    }

    @Test
    public void proxyDialogParsesChecksAndSaves() throws Exception {
        app.proxy.ProxyConfigProvider config = new app.proxy.ProxyConfigProvider(prefs);
        config.setSettings(new ProxySettings(true, "old.host", 3128, ProxyType.SOCKS));
        launch();
        pref(R.string.pref_proxy_settings).performClick();
        AlertDialog dialog = dialog();
        EditText host = dialog.findViewById(R.id.proxy_host_input);
        EditText port = dialog.findViewById(R.id.proxy_port_input);
        RadioGroup type = dialog.findViewById(R.id.proxy_type_group);
        View check = dialog.findViewById(R.id.proxy_check_button);
        TextView result = dialog.findViewById(R.id.proxy_check_result);
        // The dialog opens filled from the stored settings.
        assertEquals("old.host", host.getText().toString());
        assertEquals("3128", port.getText().toString());
        assertEquals(R.id.proxy_type_socks, type.getCheckedRadioButtonId());

        // Pasting a URL into the host field splits it: the scheme sets the type, the port moves to
        // the port field and the host keeps only its name.
        host.setText("http://web.proxy:8000/");
        assertEquals("web.proxy", host.getText().toString());
        assertEquals("8000", port.getText().toString());
        assertEquals(R.id.proxy_type_http, type.getCheckedRadioButtonId());
        // Brackets around an IPv6 address are stripped, and socks5 selects SOCKS.
        host.setText("socks5://[::1]:1080");
        assertEquals("::1", host.getText().toString());
        assertEquals(R.id.proxy_type_socks, type.getCheckedRadioButtonId());
        host.setText("[::1]:8080");
        assertEquals("::1", host.getText().toString());
        assertEquals("8080", port.getText().toString());
        // Without a scheme, a host:port pair is still split, and a bare host leaves the port field
        // as it was.
        host.setText("plain:3128");
        assertEquals("plain", host.getText().toString());
        assertEquals("3128", port.getText().toString());
        host.setText("bare-host");
        assertEquals("3128", port.getText().toString());

        // 70000 is above the highest TCP port, 65535, so the check reports invalid settings in
        // red.
        port.setText("70000");
        check.performClick();
        assertEquals(fragment.getString(R.string.proxy_settings_invalid), result.getText().toString());
        assertEquals(activity.getColor(android.R.color.holo_red_dark), result.getCurrentTextColor());

        MockWebServer proxyServer = new MockWebServer();
        proxyServer.enqueue(new MockResponse().setBody("ok"));
        // The check URL is read from preferences, so it is pointed at an address the proxy server
        // answers for.
        prefs.edit().putString("proxy_check_url", "http://checked.example/").commit();
        host.setText(proxyServer.getHostName());
        port.setText(String.valueOf(proxyServer.getPort()));
        type.check(R.id.proxy_type_http);
        // The button stays disabled while a check runs, so the loop settles until it is enabled
        // again, for at most 100 rounds.
        check.performClick();
        assertFalse(check.isEnabled());
        for (int i = 0; i < 100 && !check.isEnabled(); i++) {
            settle();
        }
        // An absolute URL in the request line shows the check went through the server as an HTTP
        // proxy.
        assertTrue(proxyServer.takeRequest().getRequestLine().contains("http://checked.example/"));
        assertEquals(fragment.getString(R.string.proxy_check_ok), result.getText().toString());
        // With the proxy server shut down, a second check must report failure.
        proxyServer.shutdown();
        check.performClick();
        for (int i = 0; i < 100 && !check.isEnabled(); i++) {
            settle();
        }
        assertEquals(fragment.getString(R.string.proxy_check_failed), result.getText().toString());

        // Saving with port 0 is rejected: the stored port stays 3128 and a snackbar reports
        // invalid settings.
        port.setText("0");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(3128, config.getSettings().port);
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(fragment.getString(R.string.proxy_settings_invalid), snackbar.getText().toString());

        pref(R.string.pref_proxy_settings).performClick();
        dialog = dialog();
        ((EditText) dialog.findViewById(R.id.proxy_host_input)).setText("127.0.0.1:" + proxyServer.getPort());
        ((RadioGroup) dialog.findViewById(R.id.proxy_type_group)).check(R.id.proxy_type_http);
        // A host:port entry with the HTTP type is saved; the summary shows type, host and port,
        // and the proxy stays enabled.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("HTTP: 127.0.0.1:" + proxyServer.getPort(), pref(R.string.pref_proxy_settings).getSummary());
        assertTrue(config.getSettings().enabled);

        pref(R.string.pref_proxy_settings).performClick();
        dialog = dialog();
        check = dialog.findViewById(R.id.proxy_check_button);
        // Dismissing the dialog during a check must dispose the running check held by the click
        // listener. No result then reaches the closed dialog, so the button stays disabled.
        check.performClick();
        io.reactivex.rxjava3.disposables.Disposable running = (io.reactivex.rxjava3.disposables.Disposable)
                ((ProxyCheckClickListener) shadowOf(check).getOnClickListener()).holder.element;
        assertFalse(running.isDisposed());
        dialog.dismiss();
        settle();
        assertTrue(running.isDisposed());
        assertFalse("no result reaches the closed dialog", check.isEnabled());
    }
}
