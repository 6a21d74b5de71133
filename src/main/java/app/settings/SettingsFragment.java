/*
 * Hosts the preferences screen and connects it to a SettingsPresenter. onCreatePreferences builds
 * the presenter and stores from the app component, inflates the preference XML and installs click
 * and change listeners; onStart gives the presenter the view and subscribes it to clear-cache
 * clicks and preference changes, and onStop undoes that. Separately, the fragment listens to the
 * default SharedPreferences itself between onResume and onPause to refresh the theme and dynamic
 * colors summaries. Several fields set in onCreatePreferences throw an uninitialized property
 * error when read before then.
 */
package app.settings;

import app.dalsania.BduiActionHandler;
import app.di.AppComponent;
import app.di.ComponentAccess;
import app.mediastore.ApkStore;
import app.proxy.ProxyConfigProvider;
import app.proxy.SettingsHelper;
import app.screen.ResourceProviderFactory;
import app.screen.ScreenModule;
import app.screen.SettingsPresenterFactory;
import app.screen.SettingsStoreFactory;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.google.android.material.snackbar.Snackbar;

import dagger.internal.DoubleCheck;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import proxy.ProxyChecker;

import com.edwarly.apps3nd.R;

public final class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    public SettingsPresenter presenter;
    public ApkStore apkStorage;
    public ProxyConfigProvider proxyConfigProvider;
    public SettingsHelper settingsHelper;
    public SettingsView settingsView;
    public PendingCacheClear pendingCacheClear;
    public ProxyChecker proxyChecker;

    /**
     * Registered as a field initializer, since registerForActivityResult must be called before the
     * fragment is created; the permission result goes to SettingsActions with action 2.
     */
    public final ActivityResultLauncher permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new SettingsActions(this, 2));

    @Override
    public final void onPause() {
        super.onPause();
        final Context context = requireContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Unregistering here pairs with registering in onResume, so the summary updates below only
        // run while the screen is in the foreground.
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        final Context context = requireContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // getPresenter only asserts that the presenter exists; the saved bundle is always empty
        // and is what onCreatePreferences later hands to ScreenModule.
        getPresenter();
        outState.putBundle("presenter_state", new Bundle());
    }

    @Override
    public final void onStart() {
        super.onStart();
        final SettingsPresenter presenter = getPresenter();
        final SettingsView settingsView = this.settingsView;
        if (settingsView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsView");
            throw null;
        }
        presenter.settingsView = settingsView;
        // Both subscriptions go into the presenter's composite, so onStop's clear disposes them,
        // and disposing the preference stream unregisters its listener.
        presenter.disposables.add(settingsView.clearCacheClicks.subscribe(new SettingsActionHandler(presenter, 0), Functions.ON_ERROR_MISSING));
        // The preference listener is registered on an io thread, while observeOn delivers each
        // PreferenceChange to the handler on the main thread.
        presenter.disposables.add(Observable.create(new PreferenceChangeSource(presenter.settings)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SettingsActionHandler(presenter, 1), Functions.ON_ERROR_MISSING));
        // Set only after the subscriptions and cleared first in onStop; the handlers null-check it
        // and skip fragment work while it is unset.
        getPresenter().settingsFragment = this;
    }

    @Override
    public final void onStop() {
        getPresenter().settingsFragment = null;
        final SettingsPresenter presenter = getPresenter();
        // clear disposes the subscriptions and any running cache clear but leaves the composite
        // usable for the next onStart.
        presenter.disposables.clear();
        presenter.settingsView = null;
        super.onStop();
    }

    public final SettingsPresenter getPresenter() {
        final SettingsPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return presenter;
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Bundle bundle = null;
        if (savedInstanceState != null)
            bundle = savedInstanceState.getBundle("presenter_state");
        // The saved presenter state, when present, is passed into the ScreenModule used by the
        // factories below.
        final AppComponent component = ComponentAccess.from(requireContext());
        final ScreenModule screenModule = new ScreenModule(requireContext(), bundle);
        final AppComponent root = component.root;
        // DoubleCheck memoizes each factory, so the one ResourceProvider from this provider is
        // shared by the store and the presenter.
        final Provider resourcesProvider = DoubleCheck.provider(new ResourceProviderFactory(5, screenModule));
        final Provider storeProvider = DoubleCheck.provider(new SettingsStoreFactory(screenModule, root.apkStoreProvider,
                resourcesProvider, root.appConfigProvider, 2));
        presenter = (SettingsPresenter) DoubleCheck.provider(new SettingsPresenterFactory(screenModule, storeProvider, root.apkStoreProvider,
                resourcesProvider, root.analyticsProvider, root.appConfigProvider, 1)).get();
        apkStorage = (ApkStore) root.apkStoreProvider.get();
        proxyConfigProvider = (ProxyConfigProvider) root.proxyConfigProvider.get();
        settingsHelper = (SettingsHelper) root.settingsHelperProvider.get();
        proxyChecker = (ProxyChecker) root.proxyCheckerProvider.get();

        // Inflation must happen before any findPreference call below, and the SettingsView is
        // built from this fragment only after it.
        setPreferencesFromResource(R.xml.preferences, rootKey);
        settingsView = new SettingsView(this);

        final Preference theme = findPreference(getString(R.string.pref_theme));
        if (theme != null) {
            updateThemeSummary(theme);
            theme.setOnPreferenceClickListener(new SettingsActions(this, 4));
        }
        final SwitchPreferenceCompat dynamicColors = (SwitchPreferenceCompat) findPreference(getString(R.string.pref_dynamic_colors));
        if (dynamicColors != null) {
            boolean supported = true;
            // Dynamic colors need Android 12 (API S); on older versions the switch stays visible
            // but disabled.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
                supported = false;
            dynamicColors.setEnabled(supported);
            dynamicColors.setSummary(dynamicColors.getContext().getString(R.string.pref_summary_dynamic_colors));
        }

        final Preference sortOrder = findPreference(getString(R.string.pref_sort_order));
        if (sortOrder != null)
            sortOrder.setOnPreferenceClickListener(new BduiActionHandler(this, 12, sortOrder));
        final Preference clearCache = findPreference(getString(R.string.pref_clear_cache));
        if (clearCache != null)
            clearCache.setOnPreferenceClickListener(new SettingsActions(this, 3));

        final SwitchPreferenceCompat proxyEnabled = (SwitchPreferenceCompat) findPreference(getString(R.string.pref_proxy_enabled));
        if (proxyEnabled != null) {
            // The switch is set from the stored proxy config at creation rather than from its own
            // saved preference value.
            proxyEnabled.setChecked(getProxyConfigProvider().getSettings().enabled);
            proxyEnabled.setOnPreferenceChangeListener(new SettingsActions(this, 0));
        }
        final Preference proxySettings = findPreference(getString(R.string.pref_proxy_settings));
        if (proxySettings != null) {
            updateProxySummary();
            proxySettings.setOnPreferenceClickListener(new SettingsActions(this, 1));
        }
    }

    public final ProxyConfigProvider getProxyConfigProvider() {
        if (proxyConfigProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("proxyConfigProvider");
            throw null;
        }
        return proxyConfigProvider;
    }

    public final void updateProxySummary() {
        final Preference proxySettings = findPreference(getString(R.string.pref_proxy_settings));
        if (proxySettings != null) {
            final var config = getProxyConfigProvider().getSettings();
            final int port = config.port;
            final String host = config.host;
            final String summary;
            // A blank host or a non-positive port falls back to the generic summary; otherwise it
            // reads type, host and port, so type name T with host h and port 8080 shows T: h:8080.
            if (StringsKt.isBlank(host) || port <= 0)
                summary = getString(R.string.pref_summary_proxy_settings);
            else summary = config.type.name() + ": " + host + ":" + port;
            proxySettings.setSummary(summary);
        }
    }

    public final void updateThemeSummary(final Preference preference) {
        final var context = requireContext();
        final boolean followSystemSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        // The default stored mode depends on API level: -1 on Android 10 and above, 3 below.
        int themeMode = PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(getString(R.string.pref_theme_mode), followSystemSupported ? -1 : 3);
        // Following the system theme needs Android 10; fall back to battery saver mode below it
        if (!followSystemSupported && themeMode == -1)
            themeMode = 3;
        // For example, a stored -1 on API 28 becomes 3 and shows the battery saver summary, while
        // an unknown value such as 7 shows the generic theme summary.
        final int summary = switch (themeMode) {
            case -1 -> R.string.theme_system;
            case 1 -> R.string.theme_light;
            case 2 -> R.string.theme_dark;
            case 3 -> R.string.theme_battery_saver;
            default -> R.string.pref_summary_theme;
        };
        preference.setSummary(preference.getContext().getString(summary));
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null key is ignored. Theme mode changes refresh the theme summary; dynamic colors
        // changes offer a restart through a snackbar action and reset the switch summary.
        if (key != null) {
            if (key.equals(getString(R.string.pref_theme_mode))) {
                Preference theme = findPreference(getString(R.string.pref_theme));
                if (theme != null)
                    updateThemeSummary(theme);
            } else if (key.equals(getString(R.string.pref_dynamic_colors))) {
                final View view = getView();
                // The snackbar needs the fragment's view, so nothing is shown if the view is gone.
                if (view != null) {
                    final Snackbar snackbar = Snackbar
                            .make(view, view.getResources().getText(R.string.restart_required_dynamic_colors_short), Snackbar.LENGTH_LONG);
                    snackbar.setAction(R.string.restart_now, new RestartClickListener(20, this));
                    snackbar.show();
                }
                Preference dynamicColors = (SwitchPreferenceCompat) findPreference(getString(R.string.pref_dynamic_colors));
                if (dynamicColors != null)
                    dynamicColors.setSummary(dynamicColors.getContext().getString(R.string.pref_summary_dynamic_colors));
            }
        }
    }
}
