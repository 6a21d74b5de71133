/*
 * Dagger factory that builds one of 21 branch results chosen by index, each from two providers.
 * get reads first and then second, throws NullPointerException through getClass on a null value,
 * casts both to the types that index needs and passes them, in that order, to a constructor. The
 * index is fixed at construction, so one instance always builds the same kind of object. A
 * provider pair of the wrong types fails at the cast with ClassCastException.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.preference.PreferenceManager;

import apps.AppListConverter;

import archive.ArchiveInteractor;

import app.dalsania.BduiStore;

import browse.BrowseInteractor;

import catalog.CatalogInteractor;

import com.google.gson.Gson;

import composer.ComposerSource;
import composer.ItemComposer;

import core.AppInfoFormatter;
import core.AppInfoLoader;
import core.HttpClientHolder;
import core.LocalRepository;
import core.PackageInfoSource;
import core.PrimaryService;
import core.ResourceProvider;
import core.ServiceModule;

import dates.DateConverter;

import fetch.FetchInteractor;

import format.FormatResolver;

import history.HistoryInteractor;

import ids.IdMapper;

import install.InstallInteractor;

import java.text.DateFormat;
import java.util.Locale;
import java.util.Objects;

import listing.ListingSource;

import local.LocalInteractor;

import lookup.LookupInteractor;

import app.mediastore.ApkStore;

import network.NetworkInteractor;

import overview.OverviewInteractor;

import dagger.internal.Factory;
import javax.inject.Provider;

import query.QueryInteractor;

import remote.RemoteInteractor;

import resources.ResourceLoader;

import sync.SyncInteractor;
import sync.SyncSource;
import sync.SyncState;

import timing.TimeSource;

import util.SchedulerSet;

public final class DependentFactory implements Factory {
	/**
	 * Selects the switch branch in get; values 0 to 19 have their own case, and every other value,
	 * negatives included, takes the default branch.
	 */
	public final int index;
	public final Provider first;
	public final Provider second;

	/**
	 * The component argument is not kept; only the two providers and the index are stored.
	 */
	public DependentFactory(Object component, Provider first, Provider second, int index) {
		super();
		this.index = index;
		this.first = first;
		this.second = second;
	}


	@Override
	public final Object get() {
		switch (this.index) {
			// Index 0 builds a ServiceModule from an HTTP client holder and a Gson instance;
			// ProviderIndexFactory indexes 8 and 9 read its services.
			case 0: {
				Object first = this.first.get();
				Object second = this.second.get();
				((HttpClientHolder) first).getClass();
				((Gson) second).getClass();
				return new ServiceModule(((HttpClientHolder) first), ((Gson) second));
			}
			// Index 1 and the other PrimaryService plus SchedulerSet branches (5, 6, 11, 13, 14,
			// 16, 18 and the default) differ only in the interactor class they build.
			case 1: {
				Object first = this.first.get();
				Object second = this.second.get();
				((PrimaryService) first).getClass();
				((SchedulerSet) second).getClass();
				return new RemoteInteractor(((PrimaryService) first), ((SchedulerSet) second));
			}
			case 2: {
				Object first = this.first.get();
				Object second = this.second.get();
				((AppInfoLoader) first).getClass();
				((Locale) second).getClass();
				return new AppInfoFormatter(((AppInfoLoader) first), ((Locale) second));
			}
			// Indexes 3 and 4 both build an ItemComposer through different constructors: a listing
			// source with a format resolver here, a composer source with an id mapper at index 4.
			case 3: {
				Object first = this.first.get();
				Object second = this.second.get();
				((ListingSource) first).getClass();
				((FormatResolver) second).getClass();
				return new ItemComposer(((ListingSource) first), ((FormatResolver) second));
			}
			case 4: {
				Object first = this.first.get();
				Object second = this.second.get();
				((ComposerSource) first).getClass();
				((IdMapper) second).getClass();
				return new ItemComposer((ComposerSource) first, ((IdMapper) second));
			}
			case 5: {
				Object first = this.first.get();
				Object second = this.second.get();
				((PrimaryService) first).getClass();
				((SchedulerSet) second).getClass();
				return new QueryInteractor(((PrimaryService) first), ((SchedulerSet) second));
			}
			case 6: {
				Object first = this.first.get();
				Object second = this.second.get();
				((PrimaryService) first).getClass();
				((SchedulerSet) second).getClass();
				return new LookupInteractor(((PrimaryService) first), ((SchedulerSet) second));
			}
			// Index 7 uses a local repository in place of the service, and index 8 uses the HTTP
			// client holder.
			case 7: {
				Object first = this.first.get();
				Object second = this.second.get();
				((LocalRepository) first).getClass();
				((SchedulerSet) second).getClass();
				return new LocalInteractor(((LocalRepository) first), ((SchedulerSet) second));
			}
			case 8: {
				Object first = this.first.get();
				Object second = this.second.get();
				((HttpClientHolder) first).getClass();
				((SchedulerSet) second).getClass();
				return new NetworkInteractor(((HttpClientHolder) first), ((SchedulerSet) second));
			}
			case 9: {
				Object first = this.first.get();
				Object second = this.second.get();
				((Context) first).getClass();
				((Gson) second).getClass();
				// Index 9 builds SharedPreferences from the default preferences of the supplied
				// context; requireNonNull rejects a null result before BduiStore receives it.
				SharedPreferences preferences = Objects.requireNonNull(PreferenceManager.getDefaultSharedPreferences((Context) first));
				return new BduiStore(preferences, ((Gson) second));
			}
			case 10: {
				Object first = this.first.get();
				Object second = this.second.get();
				((SyncSource) first).getClass();
				((SyncState) second).getClass();
				// Index 10 expects the sync source from first and the sync state from second;
				// providers in the other order fail at the cast.
				return new SyncInteractor((SyncSource) first, ((SyncState) second));
			}
			case 11: {
				Object first = this.first.get();
				Object second = this.second.get();
				((PrimaryService) first).getClass();
				((SchedulerSet) second).getClass();
				return new FetchInteractor(((PrimaryService) first), ((SchedulerSet) second));
			}
			case 12: {
				Object first = this.first.get();
				Object second = this.second.get();
				((ApkStore) first).getClass();
				((PackageInfoSource) second).getClass();
				// Index 12 takes the APK store first and the package info source second;
				// ProviderIndexFactory indexes 1 and 6 build these two types.
				return new InstallInteractor(((ApkStore) first), ((PackageInfoSource) second));
			}
			case 13: {
				Object first = this.first.get();
				Object second = this.second.get();
				((PrimaryService) first).getClass();
				((SchedulerSet) second).getClass();
				return new BrowseInteractor(((PrimaryService) first), ((SchedulerSet) second));
			}
			case 14: {
				Object first = this.first.get();
				Object second = this.second.get();
				((PrimaryService) first).getClass();
				((SchedulerSet) second).getClass();
				return new CatalogInteractor(((PrimaryService) first), ((SchedulerSet) second));
			}
			case 15: {
				Object first = this.first.get();
				Object second = this.second.get();
				((Context) first).getClass();
				((ResourceProvider) second).getClass();
				// Index 15 passes the context itself, not a value derived from it, together with
				// the resource provider.
				return new ResourceLoader(((Context) first), ((ResourceProvider) second));
			}
			case 16: {
				Object first = this.first.get();
				Object second = this.second.get();
				((PrimaryService) first).getClass();
				((SchedulerSet) second).getClass();
				return new OverviewInteractor(((PrimaryService) first), ((SchedulerSet) second));
			}

			case 17: {
				Object first = this.first.get();
				Object second = this.second.get();
				((DateFormat) first).getClass();
				((TimeSource) second).getClass();
				// Index 17 combines a DateFormat with a time source; ProviderIndexFactory indexes
				// 3 and 10 build SimpleDateFormat instances of that type.
				return new DateConverter(((DateFormat) first), ((TimeSource) second));
			}
			case 18: {
				Object first = this.first.get();
				Object second = this.second.get();
				((PrimaryService) first).getClass();
				((SchedulerSet) second).getClass();
				return new HistoryInteractor(((PrimaryService) first), ((SchedulerSet) second));
			}
			case 19: {
				Object first = this.first.get();
				Object second = this.second.get();
				((PackageManager) first).getClass();
				((Locale) second).getClass();
				// Index 19 needs a PackageManager, such as the one ProviderIndexFactory index 5
				// returns, and a Locale.
				return new AppListConverter(((PackageManager) first), ((Locale) second));
			}
			// Example: indexes 20, 25 and -1 all land here and each builds an ArchiveInteractor.
			default: {
				Object first = this.first.get();
				Object second = this.second.get();
				((PrimaryService) first).getClass();
				((SchedulerSet) second).getClass();
				return new ArchiveInteractor(((PrimaryService) first), ((SchedulerSet) second));
			}
		}
	}
}
