package app.di;

import adapter.BlueprintAdapter;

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

import provision.InstanceSource;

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
    public final InstanceSource clientHolderProvider;
    public final InstanceSource featureModuleProvider = FeatureModule::new;
    public final InstanceSource rowBlueprintProvider = RowBlueprint::new;
    public final InstanceSource cardBlueprintProvider = CardBlueprint::new;
    public final InstanceSource tileBlueprintProvider = TileBlueprint::new;
    public final InstanceSource pageBlueprintProvider = PageBlueprint::new;
    public final InstanceSource badgeBlueprintProvider = BadgeBlueprint::new;
    public final InstanceSource entryBlueprintProvider = EntryBlueprint::new;
    public final InstanceSource noteBlueprintProvider = NoteBlueprint::new;
    public final InstanceSource sheetBlueprintProvider = SheetBlueprint::new;
    public final InstanceSource timeSourceProvider = TimeSource::new;
    public final InstanceSource syncSourceProvider = SyncSource::new;
    public final InstanceSource listingSourceProvider = ListingSource::new;
    public final InstanceSource formatResolverProvider = FormatResolver::new;
    public final InstanceSource composerSourceProvider = ComposerSource::new;
    public final InstanceSource idMapperProvider = IdMapper::new;
    public final InstanceSource detailsSourceProvider = DetailsSource::new;
    public final InstanceSource profileCacheProvider = once(ProfileCache::new);
    public final InstanceSource transferClientProvider = TransferClient::new;
    public final InstanceSource downloadsResourcesProvider = DownloadsResources::new;
    public final InstanceSource ratingsResourcesProvider = RatingsResources::new;
    public final InstanceSource chatResourcesProvider = ChatResources::new;
    public final InstanceSource sizeFormatterProvider = SizeFormatter::new;
    public final InstanceSource appOptionsProvider = AppOptions::new;
    public final InstanceSource localRepositoryProvider = once(LocalRepository::new);
    public final InstanceSource analyticsProvider = once(Analytics::new);
    public final InstanceSource settingsHelperProvider = once(SettingsHelper::new);
    // Settings kept in the default preferences.
    public final InstanceSource proxyConfigProvider;
    public final InstanceSource appConfigProvider;
    public final InstanceSource proxyCheckerProvider;

    // NoDependencyFactory
    public final InstanceSource cacheSettingsProvider = once(new NoDependencyFactory(0, this));
    public final InstanceSource downloadsStateProvider = once(new NoDependencyFactory(1, this));
    public final InstanceSource gsonProvider = once(new NoDependencyFactory(2, this));
    public final InstanceSource localeProvider = new NoDependencyFactory(3, this);
    public final InstanceSource userStateProvider = once(new NoDependencyFactory(4, this));
    public final InstanceSource overviewStateProvider = once(new NoDependencyFactory(5, this));
    public final InstanceSource runtimeStateProvider = once(new NoDependencyFactory(6, this));
    public final InstanceSource schedulersProvider = once(new NoDependencyFactory(7, this));
    public final InstanceSource idGeneratorProvider = once(new NoDependencyFactory(8, this));
    public final InstanceSource queryStateProvider = once(new NoDependencyFactory(9, this));
    public final InstanceSource profileStateProvider = once(new NoDependencyFactory(10, this));
    public final InstanceSource itemBlueprintProvider = new NoDependencyFactory(11, this);
    public final InstanceSource syncStateProvider = once(new NoDependencyFactory(12, this));
    public final InstanceSource sequenceCounterProvider = once(new NoDependencyFactory(13, this));
    public final InstanceSource installCounterProvider = once(new NoDependencyFactory(14, this));
    public final InstanceSource overviewConverterProvider = new NoDependencyFactory(15, this);
    public final InstanceSource filterStateProvider = once(new NoDependencyFactory(16, this));
    public final InstanceSource settingsStateProvider = once(new NoDependencyFactory(17, this));

    // AppContextFactory
    public final InstanceSource applicationProvider;
    public final InstanceSource mediaStoreAccessProvider;
    public final InstanceSource filesDirProvider;
    public final InstanceSource appEnvironmentProvider;
    public final InstanceSource startupInitializerProvider;

    // ProviderIndexFactory cases that read only the providers above.
    public final InstanceSource apkStoreProvider;
    public final InstanceSource fileStorageProvider;
    public final InstanceSource dateFormatProvider;
    public final InstanceSource httpClientHolderProvider;
    public final InstanceSource packageManagerProvider;
    public final InstanceSource packageInfoSourceProvider;
    public final InstanceSource packageHelperProvider;
    public final InstanceSource timeFormatProvider;
    public final InstanceSource resourceProviderProvider;
    public final InstanceSource localeFormatterProvider;
    public final InstanceSource remoteFormatterProvider;

    // AppServiceFactory
    public final InstanceSource appInfoLoaderProvider;
    public final InstanceSource userStoreProvider;

    // DependentFactory
    public final InstanceSource serviceModuleProvider;
    public final InstanceSource secondaryServiceProvider;
    public final InstanceSource primaryServiceProvider;
    public final InstanceSource remoteInteractorProvider;
    public final InstanceSource appInfoFormatterProvider;
    public final InstanceSource itemComposerProvider;
    public final InstanceSource mappedItemComposerProvider;
    public final InstanceSource queryInteractorProvider;
    public final InstanceSource lookupInteractorProvider;
    public final InstanceSource localInteractorProvider;
    public final InstanceSource networkInteractorProvider;
    public final InstanceSource bduiStoreProvider;
    public final InstanceSource syncInteractorProvider;
    public final InstanceSource fetchInteractorProvider;
    public final InstanceSource installInteractorProvider;
    public final InstanceSource browseInteractorProvider;
    public final InstanceSource catalogInteractorProvider;
    public final InstanceSource resourceLoaderProvider;
    public final InstanceSource overviewInteractorProvider;
    public final InstanceSource dateConverterProvider;
    public final InstanceSource historyInteractorProvider;
    public final InstanceSource appListConverterProvider;
    public final InstanceSource archiveInteractorProvider;

    // MultiDependentFactory
    public final InstanceSource infoFormatterProvider;
    public final InstanceSource fileCacheProvider;
    public final InstanceSource apkManagerProvider;
    public final InstanceSource detailsInteractorProvider;
    public final InstanceSource profileInteractorProvider;
    public final InstanceSource reviewsInteractorProvider;
    public final InstanceSource accountInteractorProvider;
    public final InstanceSource topicsInteractorProvider;
    public final InstanceSource downloadsConverterProvider;
    public final InstanceSource ratingsConverterProvider;
    public final InstanceSource ratingsInteractorProvider;
    public final InstanceSource chatInteractorProvider;
    public final InstanceSource chatConverterProvider;

    // ProviderIndexFactory: the cache accessor and the adapters.
    public final InstanceSource cacheAccessorProvider;
    public final InstanceSource featureAdapter12Provider;
    public final InstanceSource featureAdapter14Provider;
    public final InstanceSource featureAdapter15Provider;
    public final InstanceSource rowAdapterProvider;
    public final InstanceSource cardAdapterProvider;
    public final InstanceSource tileAdapterProvider;
    public final InstanceSource pageAdapterProvider;
    public final InstanceSource badgeAdapterProvider;
    public final InstanceSource entryAdapterProvider;
    public final InstanceSource noteAdapterProvider;
    public final InstanceSource featureAdapter23Provider;
    public final InstanceSource sheetAdapterProvider;
    public final InstanceSource featureAdapter26Provider;
    public final InstanceSource itemAdapterProvider;
    public final InstanceSource featureAdapter28Provider;
    public final InstanceSource fallbackSheetAdapterProvider;

    public AppComponent(AppModule module) {
        root = this;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(module.application);
        proxyConfigProvider = once(() -> new ProxyConfigProvider(preferences));
        appConfigProvider = once(() -> new AppConfig(preferences));
        proxyCheckerProvider = () -> new ProxyChecker((AppConfig) appConfigProvider.get());
        // The app's connections go through the stored proxy while it is enabled; a change of the
        // proxy settings closes the pooled connections, so the next request takes the new route.
        ConnectionPool connectionPool = new ConnectionPool();
        proxyChangeListener = (changed, key) -> {
            if (key != null && key.startsWith("proxy_settings_")) connectionPool.evictAll();
        };
        preferences.registerOnSharedPreferenceChangeListener(proxyChangeListener);
        clientHolderProvider = once(() -> new HttpClientHolder(new OkHttpClient.Builder().connectionPool(connectionPool)
                .proxySelector((ProxyConfigProvider) proxyConfigProvider.get()).build()));
        applicationProvider = new AppContextFactory(module, 0);
        mediaStoreAccessProvider = new AppContextFactory(module, 1);
        filesDirProvider = new AppContextFactory(module, 2);
        appEnvironmentProvider = new AppContextFactory(module, 3);
        startupInitializerProvider = new AppContextFactory(module, 4);

        apkStoreProvider = once(new ProviderIndexFactory(this, applicationProvider, 1));
        fileStorageProvider = once(new ProviderIndexFactory(this, filesDirProvider, 2));
        dateFormatProvider = new ProviderIndexFactory(this, localeProvider, 3);
        httpClientHolderProvider = new ProviderIndexFactory(this, clientHolderProvider, 4);
        packageManagerProvider = new ProviderIndexFactory(this, applicationProvider, 5);
        packageInfoSourceProvider = new ProviderIndexFactory(this, packageManagerProvider, 6);
        packageHelperProvider = new ProviderIndexFactory(this, applicationProvider, 7);
        timeFormatProvider = new ProviderIndexFactory(this, localeProvider, 10);
        resourceProviderProvider = new ProviderIndexFactory(this, applicationProvider, 11);
        localeFormatterProvider = new ProviderIndexFactory(this, localeProvider, 13);
        remoteFormatterProvider = new ProviderIndexFactory(this, localeProvider, 25);

        appInfoLoaderProvider = new AppServiceFactory(module, packageManagerProvider, localeProvider, 0);
        userStoreProvider = once(new AppServiceFactory(module, gsonProvider, schedulersProvider, 1));

        serviceModuleProvider = once(new DependentFactory(this, httpClientHolderProvider, gsonProvider, 0));
        secondaryServiceProvider = new ProviderIndexFactory(this, serviceModuleProvider, 8);
        primaryServiceProvider = new ProviderIndexFactory(this, serviceModuleProvider, 9);
        remoteInteractorProvider = new DependentFactory(this, primaryServiceProvider, schedulersProvider, 1);
        appInfoFormatterProvider = new DependentFactory(this, appInfoLoaderProvider, localeProvider, 2);
        itemComposerProvider = new DependentFactory(this, listingSourceProvider, formatResolverProvider, 3);
        mappedItemComposerProvider = new DependentFactory(this, composerSourceProvider, idMapperProvider, 4);
        queryInteractorProvider = new DependentFactory(this, primaryServiceProvider, schedulersProvider, 5);
        lookupInteractorProvider = new DependentFactory(this, primaryServiceProvider, schedulersProvider, 6);
        localInteractorProvider = new DependentFactory(this, localRepositoryProvider, schedulersProvider, 7);
        networkInteractorProvider = new DependentFactory(this, httpClientHolderProvider, schedulersProvider, 8);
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
        fallbackSheetAdapterProvider = new ProviderIndexFactory(this, sheetBlueprintProvider, 29);
    }

    /** A source that builds its object once, through Dagger's DoubleCheck. */
    private static InstanceSource once(InstanceSource source) {
        return DoubleCheck.provider(source)::get;
    }
}
