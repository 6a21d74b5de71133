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

/**
 * Builds one kind of object chosen by index from two provided instances; first and second must
 * supply the types each case casts to.
 */
public final class DependentFactory implements Factory {
	public final int index;
	public final Provider first;
	public final Provider second;

	public DependentFactory(Object _this, Provider p1, Provider p2, int index) {
		super();
		this.index = index;
		this.first = p1;
		this.second = p2;
	}


	@Override
	public final Object get() {
		switch (this.index) {
			case 0: {
				// Both providers are read before any null check, so each is called even if the
				// other returns null.
				Object obj1 = this.first.get();
				Object obj2 = this.second.get();
				((HttpClientHolder) obj1).getClass();
				((Gson) obj2).getClass();
				return new ServiceModule(((HttpClientHolder) obj1), ((Gson) obj2));
			}
			case 1: {
				Object obj3 = this.first.get();
				Object obj4 = this.second.get();
				((PrimaryService) obj3).getClass();
				((SchedulerSet) obj4).getClass();
				return new RemoteInteractor(((PrimaryService) obj3), ((SchedulerSet) obj4));
			}
			case 2: {
				Object obj5 = this.first.get();
				Object obj8 = this.second.get();
				((AppInfoLoader) obj5).getClass();
				((Locale) obj8).getClass();
				return new AppInfoFormatter(((AppInfoLoader) obj5), ((Locale) obj8));
			}
			case 3: {
				Object obj1 = this.first.get();
				Object obj2 = this.second.get();
				((ListingSource) obj1).getClass();
				((FormatResolver) obj2).getClass();
				return new ItemComposer(((ListingSource) obj1), ((FormatResolver) obj2));
			}
			case 4: {
				Object obj1 = this.first.get();
				Object obj7 = this.second.get();
				((ComposerSource) obj1).getClass();
				((IdMapper) obj7).getClass();
				// Same ItemComposer class as index 3, built from a composer source and id mapper
				// instead.
				return new ItemComposer((ComposerSource) obj1, ((IdMapper) obj7));
			}
			case 5: {
				Object obj3 = this.first.get();
				Object obj4 = this.second.get();
				((PrimaryService) obj3).getClass();
				((SchedulerSet) obj4).getClass();
				return new QueryInteractor(((PrimaryService) obj3), ((SchedulerSet) obj4));
			}
			case 6: {
				Object obj3 = this.first.get();
				Object obj4 = this.second.get();
				((PrimaryService) obj3).getClass();
				((SchedulerSet) obj4).getClass();
				return new LookupInteractor(((PrimaryService) obj3), ((SchedulerSet) obj4));
			}
			case 7: {
				Object obj3 = this.first.get();
				Object obj4 = this.second.get();
				((LocalRepository) obj3).getClass();
				((SchedulerSet) obj4).getClass();
				return new LocalInteractor(((LocalRepository) obj3), ((SchedulerSet) obj4));
			}
			case 8: {
				Object obj3 = this.first.get();
				Object obj4 = this.second.get();
				((HttpClientHolder) obj3).getClass();
				((SchedulerSet) obj4).getClass();
				return new NetworkInteractor(((HttpClientHolder) obj3), ((SchedulerSet) obj4));
			}
			case 9: {
				Object obj1 = this.first.get();
				Object obj2 = this.second.get();
				((Context) obj1).getClass();
				((Gson) obj2).getClass();
				// Opens the default shared preferences file in private mode (0); a null result
				// fails here rather than inside the store.
				Object obj9 = Objects.requireNonNull(PreferenceManager.getDefaultSharedPreferences((Context) obj1));
				return new BduiStore((SharedPreferences) obj9, ((Gson) obj2));
			}
			case 10: {
				Object obj1 = this.first.get();
				Object obj2 = this.second.get();
				((SyncSource) obj1).getClass();
				((SyncState) obj2).getClass();
				return new SyncInteractor((SyncSource) obj1, ((SyncState) obj2));
			}
			case 11: {
				Object obj3 = this.first.get();
				Object obj4 = this.second.get();
				((PrimaryService) obj3).getClass();
				((SchedulerSet) obj4).getClass();
				return new FetchInteractor(((PrimaryService) obj3), ((SchedulerSet) obj4));
			}
			case 12: {
				Object obj1 = this.first.get();
				Object obj2 = this.second.get();
				((ApkStore) obj1).getClass();
				((PackageInfoSource) obj2).getClass();
				return new InstallInteractor(((ApkStore) obj1), ((PackageInfoSource) obj2));
			}
			case 13: {
				Object obj1 = this.first.get();
				Object obj2 = this.second.get();
				((PrimaryService) obj1).getClass();
				((SchedulerSet) obj2).getClass();
				return new BrowseInteractor(((PrimaryService) obj1), ((SchedulerSet) obj2));
			}
			case 14: {
				Object obj3 = this.first.get();
				Object obj4 = this.second.get();
				((PrimaryService) obj3).getClass();
				((SchedulerSet) obj4).getClass();
				return new CatalogInteractor(((PrimaryService) obj3), ((SchedulerSet) obj4));
			}
			case 15: {
				Object obj1 = this.first.get();
				Object obj2 = this.second.get();
				((Context) obj1).getClass();
				((ResourceProvider) obj2).getClass();
				return new ResourceLoader(((Context) obj1), ((ResourceProvider) obj2));
			}
			case 16: {
				Object obj3 = this.first.get();
				Object obj4 = this.second.get();
				((PrimaryService) obj3).getClass();
				((SchedulerSet) obj4).getClass();
				return new OverviewInteractor(((PrimaryService) obj3), ((SchedulerSet) obj4));
			}

			case 17: {
				Object obj1 = this.first.get();
				Object obj2 = this.second.get();
				((DateFormat) obj1).getClass();
				((TimeSource) obj2).getClass();
				return new DateConverter(((DateFormat) obj1), ((TimeSource) obj2));
			}
			case 18: {
				Object obj3 = this.first.get();
				Object obj4 = this.second.get();
				((PrimaryService) obj3).getClass();
				((SchedulerSet) obj4).getClass();
				return new HistoryInteractor(((PrimaryService) obj3), ((SchedulerSet) obj4));
			}
			case 19: {
				Object obj1 = this.first.get();
				Object obj2 = this.second.get();
				((PackageManager) obj1).getClass();
				((Locale) obj2).getClass();
				return new AppListConverter(((PackageManager) obj1), ((Locale) obj2));
			}
			// Every index above 19 builds the archive interactor.
			default: {
				Object obj3 = this.first.get();
				Object obj4 = this.second.get();
				((PrimaryService) obj3).getClass();
				((SchedulerSet) obj4).getClass();
				return new ArchiveInteractor(((PrimaryService) obj3), ((SchedulerSet) obj4));
			}
		}
	}
}
