/*
 * Builds the application's object graph from an AppModule. Field initializers first create the
 * providers that need nothing; the constructor then wires the rest in dependency order, and each
 * provider is handed the providers it reads. A get() on a provider gives its object on demand.
 * Providers wrapped in once produce at most one object and hand it back on every later call, while
 * the others build anew each time. The default SharedPreferences are shared by the proxy settings,
 * the app config and a change listener that empties the HTTP connection pool whenever a proxy key
 * changes.
 */
package app.di;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.core.Analytics;
import app.core.AppConfig;
import app.proxy.ProxyConfigProvider;
import app.proxy.SettingsHelper;

import badges.BadgeBlueprint;

import cards.CardBlueprint;

import chat.ChatResources;

import composer.ComposerSource;

import core.AppModule;
import core.AppOptions;
import core.HttpClientHolder;
import core.LocalRepository;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import details.DetailsSource;

import downloads.DownloadsResources;

import entries.EntryBlueprint;

import feature.FeatureModule;

import format.FormatResolver;

import ids.IdMapper;


import listing.ListingSource;

import notes.NoteBlueprint;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import pages.PageBlueprint;

import proxy.ProxyChecker;

import profile.ProfileCache;

import ratings.RatingsResources;

import rows.RowBlueprint;

import sheets.SheetBlueprint;

import sizes.SizeFormatter;

import sync.SyncSource;

import tiles.TileBlueprint;

import timing.TimeSource;

import transfer.TransferClient;

/**
 * The application's dependency graph: one provider for each case of the factories in this
 * package, given the providers that case reads; state objects, stores, Gson and caches are
 * provided once. Types that no factory builds are provided here directly.
 */
public final class AppComponent {
    public final AppComponent root;
    // Kept here, since the preferences hold their listeners weakly.
    private final SharedPreferences.OnSharedPreferenceChangeListener proxyChangeListener;

    // Provided here directly.
    public final Provider clientHolderProvider;
    /**
     * Constructor references: each get() builds a fresh object through the no-argument
     * constructor. The exceptions are those wrapped in once, namely ProfileCache, LocalRepository,
     * Analytics and SettingsHelper, whose single object every caller shares.
     */
    public final Provider featureModuleProvider = FeatureModule::new;
    public final Provider rowBlueprintProvider = RowBlueprint::new;
    public final Provider cardBlueprintProvider = CardBlueprint::new;
    public final Provider tileBlueprintProvider = TileBlueprint::new;
    public final Provider pageBlueprintProvider = PageBlueprint::new;
    public final Provider badgeBlueprintProvider = BadgeBlueprint::new;
    public final Provider entryBlueprintProvider = EntryBlueprint::new;
    public final Provider noteBlueprintProvider = NoteBlueprint::new;
    public final Provider sheetBlueprintProvider = SheetBlueprint::new;
    public final Provider timeSourceProvider = TimeSource::new;
    public final Provider syncSourceProvider = SyncSource::new;
    public final Provider listingSourceProvider = ListingSource::new;
    public final Provider formatResolverProvider = FormatResolver::new;
    public final Provider composerSourceProvider = ComposerSource::new;
    public final Provider idMapperProvider = IdMapper::new;
    public final Provider detailsSourceProvider = DetailsSource::new;
    public final Provider profileCacheProvider = once(ProfileCache::new);
    public final Provider transferClientProvider = TransferClient::new;
    public final Provider downloadsResourcesProvider = DownloadsResources::new;
    public final Provider ratingsResourcesProvider = RatingsResources::new;
    public final Provider chatResourcesProvider = ChatResources::new;
    public final Provider sizeFormatterProvider = SizeFormatter::new;
    public final Provider appOptionsProvider = AppOptions::new;
    public final Provider localRepositoryProvider = once(LocalRepository::new);
    public final Provider analyticsProvider = once(Analytics::new);
    public final Provider settingsHelperProvider = once(SettingsHelper::new);
    // Settings kept in the default preferences.
    public final Provider proxyConfigProvider;
    public final Provider appConfigProvider;
    /**
     * Not wrapped in once, so each get builds a new ProxyChecker, but every one of them is given
     * the single AppConfig.
     */
    public final Provider proxyCheckerProvider;

    // NoDependencyFactory
    public final Provider cacheSettingsProvider = once(new NoDependencyFactory(0, this));
    /**
     * Field initializers run in order before the constructor body, so these providers already
     * exist when the constructor passes them to other factories; each factory is given this
     * component and a case number.
     */
    public final Provider downloadsStateProvider = once(new NoDependencyFactory(1, this));
    public final Provider gsonProvider = once(new NoDependencyFactory(2, this));
    /**
     * Not wrapped in once, so every get asks the factory again; the same holds for the item
     * blueprint and the overview converter below.
     */
    public final Provider localeProvider = new NoDependencyFactory(3, this);
    public final Provider userStateProvider = once(new NoDependencyFactory(4, this));
    public final Provider overviewStateProvider = once(new NoDependencyFactory(5, this));
    public final Provider runtimeStateProvider = once(new NoDependencyFactory(6, this));
    public final Provider schedulersProvider = once(new NoDependencyFactory(7, this));
    public final Provider idGeneratorProvider = once(new NoDependencyFactory(8, this));
    public final Provider queryStateProvider = once(new NoDependencyFactory(9, this));
    public final Provider profileStateProvider = once(new NoDependencyFactory(10, this));
    public final Provider itemBlueprintProvider = new NoDependencyFactory(11, this);
    public final Provider syncStateProvider = once(new NoDependencyFactory(12, this));
    public final Provider sequenceCounterProvider = once(new NoDependencyFactory(13, this));
    public final Provider installCounterProvider = once(new NoDependencyFactory(14, this));
    public final Provider overviewConverterProvider = new NoDependencyFactory(15, this);
    public final Provider filterStateProvider = once(new NoDependencyFactory(16, this));
    public final Provider settingsStateProvider = once(new NoDependencyFactory(17, this));

    // AppContextFactory
    public final Provider applicationProvider;
    public final Provider mediaStoreAccessProvider;
    public final Provider filesDirProvider;
    public final Provider appEnvironmentProvider;
    public final Provider startupInitializerProvider;

    // ProviderIndexFactory cases that read only the providers above.
    public final Provider apkStoreProvider;
    public final Provider fileStorageProvider;
    public final Provider dateFormatProvider;
    public final Provider httpClientHolderProvider;
    public final Provider packageManagerProvider;
    public final Provider packageInfoSourceProvider;
    public final Provider packageHelperProvider;
    public final Provider timeFormatProvider;
    public final Provider resourceProviderProvider;
    public final Provider localeFormatterProvider;
    public final Provider remoteFormatterProvider;

    // AppServiceFactory
    public final Provider appInfoLoaderProvider;
    public final Provider userStoreProvider;

    // DependentFactory
    public final Provider serviceModuleProvider;
    public final Provider secondaryServiceProvider;
    public final Provider primaryServiceProvider;
    public final Provider remoteInteractorProvider;
    public final Provider appInfoFormatterProvider;
    public final Provider itemComposerProvider;
    public final Provider mappedItemComposerProvider;
    public final Provider queryInteractorProvider;
    public final Provider lookupInteractorProvider;
    public final Provider localInteractorProvider;
    public final Provider networkInteractorProvider;
    public final Provider bduiStoreProvider;
    public final Provider syncInteractorProvider;
    public final Provider fetchInteractorProvider;
    public final Provider installInteractorProvider;
    public final Provider browseInteractorProvider;
    public final Provider catalogInteractorProvider;
    public final Provider resourceLoaderProvider;
    public final Provider overviewInteractorProvider;
    public final Provider dateConverterProvider;
    public final Provider historyInteractorProvider;
    public final Provider appListConverterProvider;
    public final Provider archiveInteractorProvider;

    // MultiDependentFactory
    public final Provider infoFormatterProvider;
    public final Provider fileCacheProvider;
    public final Provider apkManagerProvider;
    public final Provider detailsInteractorProvider;
    public final Provider profileInteractorProvider;
    public final Provider reviewsInteractorProvider;
    public final Provider accountInteractorProvider;
    public final Provider topicsInteractorProvider;
    public final Provider downloadsConverterProvider;
    public final Provider ratingsConverterProvider;
    public final Provider ratingsInteractorProvider;
    public final Provider chatInteractorProvider;
    public final Provider chatConverterProvider;

    // ProviderIndexFactory: the cache accessor and the adapters.
    public final Provider cacheAccessorProvider;
    public final Provider featureAdapter12Provider;
    public final Provider featureAdapter14Provider;
    public final Provider featureAdapter15Provider;
    public final Provider rowAdapterProvider;
    public final Provider cardAdapterProvider;
    public final Provider tileAdapterProvider;
    public final Provider pageAdapterProvider;
    public final Provider badgeAdapterProvider;
    public final Provider entryAdapterProvider;
    public final Provider noteAdapterProvider;
    public final Provider featureAdapter23Provider;
    public final Provider sheetAdapterProvider;
    public final Provider featureAdapter26Provider;
    public final Provider itemAdapterProvider;
    public final Provider featureAdapter28Provider;
    public final Provider fallbackSheetAdapterProvider;

    /**
     * Statement order is dependency order. Java rejects reading a blank final field before it is
     * assigned, so each provider must be built after every provider it is handed.
     */
    public AppComponent(AppModule module) {
        root = this;
        // One preferences object serves the proxy settings, the app config and the listener, so a
        // write through ProxyConfigProvider reaches the listener registered here.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(module.application);
        proxyConfigProvider = once(() -> new ProxyConfigProvider(preferences));
        appConfigProvider = once(() -> new AppConfig(preferences));
        // Reads appConfigProvider lazily on each get; the lambda may name the field because it is
        // assigned on the line above. The cast is needed because the raw Provider returns Object.
        proxyCheckerProvider = () -> new ProxyChecker((AppConfig) appConfigProvider.get());
        // The app's connections go through the stored proxy while it is enabled; a change of the
        // proxy settings closes the pooled connections, so the next request takes the new route.
        ConnectionPool connectionPool = new ConnectionPool();
        // Runs on every preference change. A null key, which Android may pass after a clear, is
        // skipped, since startsWith would throw on it. The proxy_settings_ prefix covers all four
        // keys that ProxyConfigProvider writes.
        proxyChangeListener = (changed, key) -> {
            if (key != null && key.startsWith("proxy_settings_")) connectionPool.evictAll();
        };
        preferences.registerOnSharedPreferenceChangeListener(proxyChangeListener);
        // Built once, with the pool above and the ProxyConfigProvider as its proxy selector.
        // OkHttp asks the selector for a route each time it opens a connection, so the settings
        // are read at that moment rather than when the client is built.
        clientHolderProvider = once(() -> new HttpClientHolder(new OkHttpClient.Builder().connectionPool(connectionPool)
                .proxySelector((ProxyConfigProvider) proxyConfigProvider.get()).build()));
        // None of the context-backed providers is wrapped in once, so each get goes back to the
        // module.
        applicationProvider = new AppContextFactory(module, 0);
        mediaStoreAccessProvider = new AppContextFactory(module, 1);
        filesDirProvider = new AppContextFactory(module, 2);
        appEnvironmentProvider = new AppContextFactory(module, 3);
        startupInitializerProvider = new AppContextFactory(module, 4);

        // Only the APK store and the file storage in this block keep one object; packageInfoSource
        // is handed packageManager, so it must come after it.
        apkStoreProvider = once(new ProviderIndexFactory(this, applicationProvider, 1));
        fileStorageProvider = once(new ProviderIndexFactory(this, filesDirProvider, 2));
        dateFormatProvider = new ProviderIndexFactory(this, localeProvider, 3);
        // Not wrapped in once; it is handed clientHolderProvider, which builds only one
        // HttpClientHolder over the single OkHttpClient.
        httpClientHolderProvider = new ProviderIndexFactory(this, clientHolderProvider, 4);
        packageManagerProvider = new ProviderIndexFactory(this, applicationProvider, 5);
        packageInfoSourceProvider = new ProviderIndexFactory(this, packageManagerProvider, 6);
        packageHelperProvider = new ProviderIndexFactory(this, applicationProvider, 7);
        timeFormatProvider = new ProviderIndexFactory(this, localeProvider, 10);
        resourceProviderProvider = new ProviderIndexFactory(this, applicationProvider, 11);
        localeFormatterProvider = new ProviderIndexFactory(this, localeProvider, 13);
        remoteFormatterProvider = new ProviderIndexFactory(this, localeProvider, 25);

        // The user store is kept once and built from the single Gson and the scheduler set; the
        // app info loader is asked anew on each get.
        appInfoLoaderProvider = new AppServiceFactory(module, packageManagerProvider, localeProvider, 0);
        userStoreProvider = once(new AppServiceFactory(module, gsonProvider, schedulersProvider, 1));

        // The service module is built once from the HTTP client holder and Gson. The secondary and
        // primary services below are drawn from it, so it must come first, and most interactors in
        // this block read the primary service together with the shared scheduler set.
        serviceModuleProvider = once(new DependentFactory(this, httpClientHolderProvider, gsonProvider, 0));
        secondaryServiceProvider = new ProviderIndexFactory(this, serviceModuleProvider, 8);
        primaryServiceProvider = new ProviderIndexFactory(this, serviceModuleProvider, 9);
        // Interactors are not wrapped in once, so each get builds a new one, while the objects
        // they read through once-wrapped providers, such as the scheduler set and the service
        // module, stay shared.
        remoteInteractorProvider = new DependentFactory(this, primaryServiceProvider, schedulersProvider, 1);
        appInfoFormatterProvider = new DependentFactory(this, appInfoLoaderProvider, localeProvider, 2);
        itemComposerProvider = new DependentFactory(this, listingSourceProvider, formatResolverProvider, 3);
        mappedItemComposerProvider = new DependentFactory(this, composerSourceProvider, idMapperProvider, 4);
        queryInteractorProvider = new DependentFactory(this, primaryServiceProvider, schedulersProvider, 5);
        lookupInteractorProvider = new DependentFactory(this, primaryServiceProvider, schedulersProvider, 6);
        localInteractorProvider = new DependentFactory(this, localRepositoryProvider, schedulersProvider, 7);
        networkInteractorProvider = new DependentFactory(this, httpClientHolderProvider, schedulersProvider, 8);
        // Besides the service module, this is the only DependentFactory case kept once; it reads
        // the application and Gson.
        bduiStoreProvider = once(new DependentFactory(this, applicationProvider, gsonProvider, 9));
        syncInteractorProvider = new DependentFactory(this, syncSourceProvider, syncStateProvider, 10);
        fetchInteractorProvider = new DependentFactory(this, primaryServiceProvider, schedulersProvider, 11);
        installInteractorProvider = new DependentFactory(this, apkStoreProvider, packageInfoSourceProvider, 12);
        browseInteractorProvider = new DependentFactory(this, primaryServiceProvider, schedulersProvider, 13);
        catalogInteractorProvider = new DependentFactory(this, primaryServiceProvider, schedulersProvider, 14);
        resourceLoaderProvider = new DependentFactory(this, applicationProvider, resourceProviderProvider, 15);
        overviewInteractorProvider = new DependentFactory(this, primaryServiceProvider, schedulersProvider, 16);
        dateConverterProvider = new DependentFactory(this, dateFormatProvider, timeSourceProvider, 17);
        historyInteractorProvider = new DependentFactory(this, primaryServiceProvider, schedulersProvider, 18);
        appListConverterProvider = new DependentFactory(this, packageManagerProvider, localeProvider, 19);
        archiveInteractorProvider = new DependentFactory(this, primaryServiceProvider, schedulersProvider, 20);

        // Case 2 comes before case 0 because fileCache is handed infoFormatter. Only fileCache and
        // apkManager are kept once in this block.
        infoFormatterProvider = new MultiDependentFactory(this, localeProvider, appInfoLoaderProvider, appOptionsProvider, 2);
        fileCacheProvider = once(new MultiDependentFactory(this, filesDirProvider, cacheSettingsProvider, infoFormatterProvider, 0));
        apkManagerProvider = once(new MultiDependentFactory(this, apkStoreProvider, transferClientProvider, appEnvironmentProvider, 1));
        detailsInteractorProvider = new MultiDependentFactory(this, detailsSourceProvider, appInfoFormatterProvider, schedulersProvider, 3);
        profileInteractorProvider = new MultiDependentFactory(this, primaryServiceProvider, profileCacheProvider, schedulersProvider, 4);
        reviewsInteractorProvider = new MultiDependentFactory(this, primaryServiceProvider, localeProvider, schedulersProvider, 5);
        accountInteractorProvider = new MultiDependentFactory(this, primaryServiceProvider, userStoreProvider, schedulersProvider, 6);
        topicsInteractorProvider = new MultiDependentFactory(this, primaryServiceProvider, localeProvider, schedulersProvider, 7);
        downloadsConverterProvider = new MultiDependentFactory(this, downloadsResourcesProvider, sizeFormatterProvider, localeProvider, 8);
        ratingsConverterProvider = new MultiDependentFactory(this, ratingsResourcesProvider, remoteFormatterProvider, sizeFormatterProvider, 9);
        ratingsInteractorProvider = new MultiDependentFactory(this, primaryServiceProvider, localeProvider, schedulersProvider, 10);
        chatInteractorProvider = new MultiDependentFactory(this, primaryServiceProvider, localeProvider, schedulersProvider, 11);
        chatConverterProvider = new MultiDependentFactory(this, dateFormatProvider, timeFormatProvider, chatResourcesProvider, 12);

        // Must follow fileCacheProvider, which it is handed. Every adapter below reads a provider
        // that is not wrapped in once.
        cacheAccessorProvider = new ProviderIndexFactory(this, fileCacheProvider, 0);
        featureAdapter12Provider = new ProviderIndexFactory(this, featureModuleProvider, 12);
        featureAdapter14Provider = new ProviderIndexFactory(this, featureModuleProvider, 14);
        featureAdapter15Provider = new ProviderIndexFactory(this, featureModuleProvider, 15);
        rowAdapterProvider = new ProviderIndexFactory(this, rowBlueprintProvider, 16);
        cardAdapterProvider = new ProviderIndexFactory(this, cardBlueprintProvider, 17);
        tileAdapterProvider = new ProviderIndexFactory(this, tileBlueprintProvider, 18);
        pageAdapterProvider = new ProviderIndexFactory(this, pageBlueprintProvider, 19);
        badgeAdapterProvider = new ProviderIndexFactory(this, badgeBlueprintProvider, 20);
        entryAdapterProvider = new ProviderIndexFactory(this, entryBlueprintProvider, 21);
        noteAdapterProvider = new ProviderIndexFactory(this, noteBlueprintProvider, 22);
        featureAdapter23Provider = new ProviderIndexFactory(this, featureModuleProvider, 23);
        sheetAdapterProvider = new ProviderIndexFactory(this, sheetBlueprintProvider, 24);
        featureAdapter26Provider = new ProviderIndexFactory(this, featureModuleProvider, 26);
        itemAdapterProvider = new ProviderIndexFactory(this, itemBlueprintProvider, 27);
        featureAdapter28Provider = new ProviderIndexFactory(this, featureModuleProvider, 28);
        // Reads the same sheet blueprint provider as sheetAdapter, under case 29 instead of 24;
        // since that provider is not kept once, each adapter gets its own blueprint.
        fallbackSheetAdapterProvider = new ProviderIndexFactory(this, sheetBlueprintProvider, 29);
    }

    /** A source that builds its object once, through Dagger's DoubleCheck. */
    private static Provider once(Provider source) {
        // DoubleCheck.provider calls source.get() at most once, with double-checked locking, and
        // returns that object on every later get. The method reference adapts it back to a javax
        // Provider, and the captured DoubleCheck keeps the cached object alive.
        return DoubleCheck.provider(source)::get;
    }
}
