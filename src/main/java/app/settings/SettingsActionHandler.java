/*
 * Reacts to settings events on behalf of a SettingsPresenter, with the action number fixed at
 * construction choosing the branch. Action 0 handles a clear-cache click, checking storage
 * permission before clearing; action 1 handles a PreferenceChange by showing a warning, restarting
 * the activity or setting a result; any other action treats the value as a cache-clear failure,
 * showing a snackbar and logging an analytics event. Branches that touch the screen first check
 * the presenter's view or fragment for null, so events arriving while the fragment is not started
 * do no UI work there.
 */
package app.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.edwarly.apps3nd.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsActionHandler implements Consumer {
    public final SettingsPresenter presenter;
    public final int action;

    public SettingsActionHandler(final SettingsPresenter presenter, final int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        final SettingsPresenter presenter = this.presenter;
        switch (this.action) {
            // Click path: the value is cast to Unit and null-checked. When the presenter's store
            // needs no write permission the cache is cleared at once; otherwise the clear is
            // wrapped in a PendingCacheClear and routed through the fragment's permission flow,
            // and nothing happens if no fragment is attached.
            case 0 -> {
                ((Unit) value).getClass();
                final var apkStorage = presenter.apkStorage;
                final boolean needsPermission = apkStorage.requiresWritePermission();
                if (needsPermission) {
                    final var settingsFragment = presenter.settingsFragment;
                    if (settingsFragment != null) {
                        final var pendingCacheClear = new PendingCacheClear(6, presenter);
                        final var fragmentStorage = settingsFragment.apkStorage;
                        if (fragmentStorage == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("apkStorage");
                            throw null;
                        }
                        final boolean fragmentNeedsPermission = fragmentStorage.requiresWritePermission();
                        // The fragment's own store is asked again; clearing proceeds directly when
                        // it needs no permission or the permission is already granted, and only
                        // otherwise is the user asked.
                        if (!fragmentNeedsPermission)
                            pendingCacheClear.clearIfGranted(true);
                        else {
                            if (ContextCompat.checkSelfPermission(settingsFragment.requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                    PackageManager.PERMISSION_GRANTED)
                                pendingCacheClear.clearIfGranted(true);
                            else {
                                final boolean rationale = settingsFragment.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                // When Android says a rationale should be shown, a dialog
                                // explaining the need appears first and its OK and Cancel
                                // listeners carry the pending clear; otherwise the pending clear
                                // is stored on the fragment before the system permission request
                                // is launched.
                                if (rationale) {
                                    final var context = settingsFragment.requireContext();
                                    final var builder = new MaterialAlertDialogBuilder(context);
                                    builder.setTitle(R.string.app_name);
                                    builder.setMessage(R.string.write_permission_clear_cache);
                                    builder.setPositiveButton(R.string.ok,
                                            new RationaleAcceptListener(settingsFragment, 1, pendingCacheClear));
                                    builder.setNegativeButton(R.string.cancel, new RationaleDeclineListener(1, pendingCacheClear));
                                    builder.show();
                                } else {
                                    settingsFragment.pendingCacheClear = pendingCacheClear;
                                    settingsFragment.permissionLauncher
                                            .launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }
                        }
                    }
                } else
                    presenter.clearCache();
            }
            // Preference path: the stream built in SettingsFragment.onStart only emits non-null
            // keys, so key.equals is reached without a null check; keys matching none of the five
            // branches below are ignored.
            case 1 -> {
                final var change = (PreferenceChange) value;
                change.getClass();
                final var key = change.key;
                final var resourceProvider = presenter.resourceProvider;
                final var resources = resourceProvider.resources;
                final var showSystemAppsKey = resources.getString(R.string.pref_show_system);
                if (key.equals(showSystemAppsKey)) {
                    // A non-Boolean value becomes null and skips the whole branch, including the
                    // result code; true shows the system apps warning when a view is attached, and
                    // both true and false then mark the activity result OK.
                    final var enabled = change.value instanceof final Boolean b ? b : null;
                    if (enabled != null) {
                        if (enabled) {
                            final var settingsView = presenter.settingsView;
                            if (settingsView != null) {
                                final var title = resources.getString(R.string.system_apps_warning_title);
                                final var message = resources.getString(R.string.system_apps_warning_message);
                                final var positiveButton = resources.getString(R.string.got_it);

                                // The dialog is built from the view's fragment context, so
                                // requireContext throws if that fragment is no longer attached.
                                final var context = settingsView.fragment.requireContext();
                                final var builder = new MaterialAlertDialogBuilder(context);
                                builder.setTitle(title);
                                builder.setMessage(message);
                                builder.setPositiveButton(positiveButton, null);

                                final var dialog = builder.create();
                                dialog.show();
                            }
                        }
                        final var fragment = presenter.settingsFragment;
                        if (fragment != null)
                            fragment.requireActivity().setResult(Activity.RESULT_OK);
                    }
                } else {
                    final var darkThemeKey = resources.getString(R.string.pref_dark_theme);
                    if (key.equals(darkThemeKey)) {
                        // Recreate the activity without animation so the new theme applies
                        final var settingsFragment = presenter.settingsFragment;
                        if (settingsFragment != null) {
                            final var activity = settingsFragment.requireActivity();
                            final var intent = activity.getIntent();
                            // The restart reuses the activity's own intent with the no-animation
                            // flag added; finishing first and passing zero transitions to
                            // overridePendingTransition keeps the swap from animating.
                            final var restartIntent = intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            activity.finish();
                            activity.overridePendingTransition(0, 0);
                            settingsFragment.startActivity(restartIntent);
                        }
                    } else {
                        final var themeModeKey = resources.getString(R.string.pref_theme_mode);
                        // Theme mode changes restart the activity in the same way as the dark
                        // theme key.
                        if (key.equals(themeModeKey)) {
                            final var settingsFragment = presenter.settingsFragment;
                            if (settingsFragment != null) {
                                final var activity = settingsFragment.requireActivity();
                                final var intent = activity.getIntent();
                                final var restartIntent = intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                activity.finish();
                                activity.overridePendingTransition(0, 0);
                                settingsFragment.startActivity(restartIntent);
                            }
                        } else {
                            final var dynamicColorsKey = resources.getString(R.string.pref_dynamic_colors);
                            // Dynamic colors and sort order changes only mark the activity result
                            // OK, with no restart here.
                            if (key.equals(dynamicColorsKey)) {
                                final var fragment = presenter.settingsFragment;
                                if (fragment != null)
                                    fragment.requireActivity().setResult(Activity.RESULT_OK);
                            } else {
                                final var sortOrderKey = resources.getString(R.string.pref_sort_order);
                                if (key.equals(sortOrderKey)) {
                                    final var fragment = presenter.settingsFragment;
                                    if (fragment != null)
                                        fragment.requireActivity().setResult(Activity.RESULT_OK);
                                }
                            }
                        }
                    }
                }
            }
            // Failure path: the value must be a Throwable. The snackbar appears only while the
            // view exists, but the analytics event is logged in every case.
            default -> {
                ((Throwable) value).getClass();
                final var settingsView = presenter.settingsView;
                if (settingsView != null) {
                    final var view = settingsView.fragment.getView();
                    if (view != null) {
                        final var snackbar = Snackbar.make(view, view.getResources()
                                .getText(R.string.cache_clearing_failed), Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                }
                presenter.analytics.logEvent("settings-cache-clear-failed");
            }
        }
    }
}
