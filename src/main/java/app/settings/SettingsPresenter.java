/*
 * Holds the state the settings screen's subscriptions work on: the store, APK storage, resources,
 * analytics and the currently attached view and fragment, which the fragment sets in onStart and
 * clears in onStop. clearCache runs the APK store clear on an io thread and reports back on the
 * main thread, with its subscription kept in the same composite as the screen's streams.
 */
package app.settings;

import app.core.Analytics;
import app.core.AppConfig;
import app.mediastore.ApkStore;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class SettingsPresenter {
    public SettingsView settingsView;
    public final CompositeDisposable disposables;

    public final ResourceProvider resourceProvider;
    public final Analytics analytics;
    public final ApkStore apkStorage;
    public final SettingsStore settings;
    public SettingsFragment settingsFragment;

    public SettingsPresenter(final SettingsStore settings,
                             final ApkStore apkStorage,
                             final ResourceProvider resourceProvider,
                             final Analytics analytics, AppConfig config) {
        this.settings = settings;
        this.apkStorage = apkStorage;
        this.resourceProvider = resourceProvider;
        this.analytics = analytics;
        this.disposables = new CompositeDisposable();
    }

    public final void clearCache() {
        final Completable completable = Completable.fromAction(new PreferenceChangeSource(settings))
                .subscribeOn(Schedulers.io());
        final Scheduler mainThread = AndroidSchedulers.mainThread();
        final CallbackCompletableObserver observer = new CallbackCompletableObserver(
                new SettingsActionHandler(this, 2),
                new CacheClearedAction(15, this));
        try {
            // Errors go to the handler's failure branch and completion to CacheClearedAction; a
            // non-fatal failure thrown by subscribe itself is reported to RxJavaPlugins and
            // rethrown wrapped in a NullPointerException, while a NullPointerException passes
            // through unchanged.
            completable.observeOn(mainThread).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable throwable) {
            Exceptions.throwIfFatal(throwable);
            RxJavaPlugins.onError(throwable);
            NullPointerException e = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            e.initCause(throwable);
            throw e;
        }
        // Added after subscribing so that onStop's clear can cancel a cache clear still in
        // progress.
        disposables.add(observer);
    }
}
