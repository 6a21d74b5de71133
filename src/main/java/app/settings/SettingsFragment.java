package app.settings;

import app.dalsania.BduiActionHandler;
import app.di.AppComponent;
import app.mediastore.ApkStore;
import app.proxy.ProxyConfigProvider;
import app.proxy.SettingsHelper;
import app.screen.ScreenModule;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.m0_2;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.r_2;
import androidx.preference.v_2;
import androidx.preference.w_2;

import com.edwarly.apps3nd.R;

public final class SettingsFragment extends r_2 implements SharedPreferences.OnSharedPreferenceChangeListener {
    public SettingsPresenter presenter;
    public ApkStore apkStorage;
    public ProxyConfigProvider proxyConfigProvider;
    public SettingsHelper settingsHelper;
    public androidx.appcompat.app.b_2 settingsView;
    public a8.a_2 pendingCacheClear;

    public final androidx.fragment.app.p_2 permissionLauncher =
            (androidx.fragment.app.p_2) M(new SettingsActions(this, 2), new m0_2(2));

    /**
     * Pausing stops listening to the shared preferences, so theme and dynamic color summaries are
     * not refreshed while the fragment is not resumed.
     */
    @Override
    public final void E() {
        this.H = true;
        final Context context = O();
        SharedPreferences preferences = context.getSharedPreferences(w_2.a(context), Context.MODE_PRIVATE);
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Resuming starts listening again; this pairs with the unregister above, so the same listener
     * is never registered twice.
     */
    @Override
    public final void F() {
        this.H = true;
        final Context context = O();
        SharedPreferences preferences = context.getSharedPreferences(w_2.a(context), Context.MODE_PRIVATE);
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * The presenter is checked for existence before saving, and an empty bundle is stored under
     * the key that the creation step reads back.
     */
    @Override
    public final void G(final Bundle outState) {
        super.G(outState);
        getPresenter();
        outState.putBundle("presenter_state", new Bundle());
    }

    /**
     * The view must exist before the presenter is bound. It is created when preferences are built,
     * so this step has to run after that.
     */
    @Override
    public final void H() {
        super.H();
        final SettingsPresenter presenter = getPresenter();
        final androidx.appcompat.app.b_2 settingsView = this.settingsView;
        if (settingsView == null) {
            fb.h_2.e("settingsView");
            throw null;
        }
        presenter.settingsView = settingsView;
        // The view's action stream and the preference change stream each feed a
        // SettingsActionHandler: action 0 handles clear cache requests and action 1 handles
        // preference changes.
        presenter.disposables.a(((w2.d_2) settingsView.h).e(new SettingsActionHandler(presenter, 0), ca.c.d));
        // Preference changes are observed on a background scheduler and handled on the main
        // thread, because the handlers touch views and the activity.
        presenter.disposables.a(new ha.c(0, new PreferenceChangeSource(presenter.settings)).h(pa.e_2.b)
                .d(w9.b_2.a()).e(new SettingsActionHandler(presenter, 1), ca.c.d));
        getPresenter().settingsFragment = this;
    }

    /**
     * The fragment reference is cleared first, and the subscriptions are then disposed, so no late
     * event reaches a stopped fragment.
     */
    @Override
    public final void I() {
        getPresenter().settingsFragment = null;
        final SettingsPresenter presenter = getPresenter();
        presenter.disposables.e();
        presenter.settingsView = null;
        super.I();
    }

    /**
     * This fails fast if injection has not run yet, which means it is only valid once preferences
     * have been created.
     */
    public final SettingsPresenter getPresenter() {
        final SettingsPresenter presenter = this.presenter;
        if (presenter == null) {
            fb.h_2.e("presenter");
            throw null;
        }
        return presenter;
    }

    /**
     * Dependencies are injected before the preference screen is inflated, because the listeners
     * attached below read the presenter and the proxy config.
     */
    @Override
    public final void V(String rootKey, Bundle savedInstanceState) {
        Bundle bundle = null;
        if (savedInstanceState != null)
            bundle = savedInstanceState.getBundle("presenter_state");
        // The saved presenter state bundle can be null on a first launch, and ScreenModule
        // receives it as is.
        final AppComponent component = mb.c.w(O());
        final ScreenModule screenModule = new ScreenModule(O(), bundle);
        final AppComponent root = component.root;
        final v9.d_2 resourcesProvider = v9.b_2.b(new b7.e_2(5, screenModule));
        final v9.d_2 storeProvider = v9.b_2.b(new f7.a_2(screenModule, root.apkStoreProvider,
                resourcesProvider, root.appConfigProvider, 2));
        presenter = (SettingsPresenter) v9.b_2.b(new b3.i_2(screenModule, storeProvider, root.apkStoreProvider,
                resourcesProvider, root.analyticsProvider, root.appConfigProvider, 1)).get();
        apkStorage = (ApkStore) root.apkStoreProvider.get();
        proxyConfigProvider = (ProxyConfigProvider) root.proxyConfigProvider.get();
        settingsHelper = (SettingsHelper) root.settingsHelperProvider.get();

        // The preference manager exists only after the base creation step, so reaching this point
        // earlier is a programming error.
        final w_2 prefManager = this.b0;
        if (prefManager == null)
            throw new RuntimeException("This should be called after super.onCreate.");

        final Context themedContext = O();
        // The flag is set for the whole inflation, and pending preference writes are applied once
        // at the end instead of per preference.
        prefManager.e = true;

        final v_2 inflater = new v_2(themedContext, prefManager);
        final XmlResourceParser parser = themedContext.getResources().getXml(R.xml.preferences);
        final PreferenceScreen result;

        // The XML parser is closed even if inflation throws.
        try {
            result = (PreferenceScreen) inflater.c(parser);
        } finally {
            parser.close();
        }

        result.k(prefManager);

        final SharedPreferences.Editor editor = prefManager.d;
        if (editor != null)
            editor.apply();

        prefManager.e = false;

        Preference preference = result;
        // When a root key is given, it must name a nested PreferenceScreen; any other kind of
        // preference aborts setup, and no listeners are attached.
        if (rootKey != null) {
            preference = result.y(rootKey);
            if (!(preference instanceof PreferenceScreen)) {
                d9.f.h(androidx.activity.g_2.o("Preference object with key ", rootKey, " is not a PreferenceScreen"));
                return;
            }
        }

        final PreferenceScreen preferenceScreen = (PreferenceScreen) preference;

        // The screen is swapped only when it changed, and a single rebind message is posted, so
        // repeated calls do not queue duplicate refreshes.
        if (preferenceScreen != prefManager.g) {
            if (prefManager.g != null)
                prefManager.g.n();
            prefManager.g = preferenceScreen;
            d0 = true;
            if (e0 && !g0.hasMessages(1))
                g0.obtainMessage(1).sendToTarget();
        }
        settingsView = new androidx.appcompat.app.b_2(this);

        final Preference theme = U(o(R.string.pref_theme));
        if (theme != null) {
            updateThemeSummary(theme);
            theme.k = new SettingsActions(this, 4);
        }
        final SwitchPreferenceCompat dynamicColors = (SwitchPreferenceCompat) U(o(R.string.pref_dynamic_colors));
        // Dynamic colors need Android 12 (S). Below that, the switch is disabled, and its state is
        // refreshed only when the enabled flag actually changes.
        if (dynamicColors != null) {
            boolean supported = true;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
                supported = false;
            if (dynamicColors.u != supported) {
                dynamicColors.u = supported;
                dynamicColors.i(dynamicColors.w());
                dynamicColors.h();
            }
            dynamicColors.v(dynamicColors.f_2.getString(R.string.pref_summary_dynamic_colors));
        }

        final Preference sortOrder = U(o(R.string.pref_sort_order));
        if (sortOrder != null)
            sortOrder.k = new BduiActionHandler(this, 12, sortOrder);
        final Preference clearCache = U(o(R.string.pref_clear_cache));
        if (clearCache != null)
            clearCache.k = new SettingsActions(this, 3);

        final SwitchPreferenceCompat proxyEnabled = (SwitchPreferenceCompat) U(o(R.string.pref_proxy_enabled));
        // The switch shows the stored proxy state rather than its own persisted value.
        if (proxyEnabled != null) {
            proxyEnabled.y(getProxyConfigProvider().getSettings().enabled);
            proxyEnabled.j = new SettingsActions(this, 0);
        }
        final Preference proxySettings = U(o(R.string.pref_proxy_settings));
        if (proxySettings != null) {
            updateProxySummary();
            proxySettings.k = new SettingsActions(this, 1);
        }
    }

    public final ProxyConfigProvider getProxyConfigProvider() {
        if (proxyConfigProvider == null) {
            fb.h_2.e("proxyConfigProvider");
            throw null;
        }
        return proxyConfigProvider;
    }

    public final void updateProxySummary() {
        final Preference proxySettings = U(o(R.string.pref_proxy_settings));
        if (proxySettings != null) {
            final var config = getProxyConfigProvider().getSettings();
            final int port = config.port;
            final String host = config.host;
            final String summary;
            if (lb.i_2.P0(host) || port <= 0)
                summary = o(R.string.pref_summary_proxy_settings);
            else summary = config.type.name() + ": " + host + ":" + port;
            proxySettings.v(summary);
        }
    }

    /**
     * Mode values map as follows: -1 means follow the system, 1 light, 2 dark, 3 battery saver,
     * and anything else gets the generic summary.
     */
    public final void updateThemeSummary(final Preference preference) {
        final var context = O();
        final boolean followSystemSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        int themeMode = context.getSharedPreferences(w_2.a(context), Context.MODE_PRIVATE)
                .getInt(o(R.string.pref_theme_mode), followSystemSupported ? -1 : 3);
        // Following the system theme needs Android 10; fall back to battery saver mode below it
        if (!followSystemSupported && themeMode == -1)
            themeMode = 3;
        final int summary = switch (themeMode) {
            case -1 -> R.string.theme_system;
            case 1 -> R.string.theme_light;
            case 2 -> R.string.theme_dark;
            case 3 -> R.string.theme_battery_saver;
            default -> R.string.pref_summary_theme;
        };
        preference.v(preference.f_2.getString(summary));
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key != null) {
            if (key.equals(o(R.string.pref_theme_mode))) {
                Preference theme = U(o(R.string.pref_theme));
                if (theme != null)
                    updateThemeSummary(theme);
            } else if (key.equals(o(R.string.pref_dynamic_colors))) {
                final View view = J;
                if (view != null) {
                    final p2.j_2 snackbar = p2.j_2
                            .g(view, view.getResources().getText(R.string.restart_required_dynamic_colors_short), 0);
                    snackbar.h(R.string.restart_now, new a4.e_2(20, this));
                    snackbar.j();
                }
                Preference dynamicColors = (SwitchPreferenceCompat) U(o(R.string.pref_dynamic_colors));
                if (dynamicColors != null)
                    dynamicColors.v(dynamicColors.f_2.getString(R.string.pref_summary_dynamic_colors));
            }
        }
    }
}
