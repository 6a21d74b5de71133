package app.di;

import adapter.BlueprintAdapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import badges.BadgeBlueprint;

import app.dalsania.Log2;

import binding.BinderAdapter;

import cache.FileCache;

import cards.CardBlueprint;

import core.FileStorage;
import core.HttpClientHolder;
import core.PackageInfoSource;
import core.PrimaryService;
import core.ResourceProvider;
import core.SecondaryService;
import core.ServiceModule;

import entries.EntryBlueprint;

import feature.FeatureModule;

import format.LocaleFormatter;

import items.ItemBlueprint;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

import mediastore.LegacyApkStore;
import app.mediastore.MediaStoreApkStore;

import notes.NoteBlueprint;

import pages.PageBlueprint;

import dagger.internal.Factory;
import javax.inject.Provider;

import remote.RemoteFormatter;

import rows.RowBlueprint;

import sheets.SheetBlueprint;

import tiles.TileBlueprint;

import util.CacheAccessor;
import util.PackageHelper;
import feature.FeatureAdapters;

/**
 * Builds one kind of object chosen by index, from the single instance its provider supplies; each
 * index expects a different provider type.
 */
public final class ProviderIndexFactory implements Factory {
	public final int index;
	public final Provider provider;

	public ProviderIndexFactory(Object _this, Provider p, int index) {
		super();
		this.index = index;
		this.provider = p;
	}

	@Override
	public final Object get() {

		// Each index must match the provider type; a wrong pairing fails with ClassCastException
		// at the cast.
		switch (this.index) {
			case 0: {
				Object obj3 = this.provider.get();
				((FileCache) obj3).getClass();
				return new CacheAccessor(((FileCache) obj3));
			}
			case 1: {
				Context context = (Context) this.provider.get();
				context.getClass();
				// Android 10 (API 29) and later use the MediaStore-based store; earlier versions
				// use the legacy store.
				if (Build.VERSION.SDK_INT >= 29) {
					return new MediaStoreApkStore(context);
				}
				else {
					return new LegacyApkStore(context);
				}
			}
			case 2: {
				Object obj1 = this.provider.get();
				((File) obj1).getClass();
				return new FileStorage(((File) obj1));
			}
			case 3: {
				Object obj1 = this.provider.get();
				((Locale) obj1).getClass();
				// Day, month and two-digit year, for example 05.03.24.
				return new SimpleDateFormat("dd.MM.yy", ((Locale) obj1));
			}
			case 4: {
				Object obj4 = this.provider.get();
				((HttpClientHolder) obj4).getClass();
				return (HttpClientHolder) obj4;
			}
			case 5: {
				Context context = (Context) this.provider.get();
				context.getClass();
				PackageManager manager = context.getPackageManager();
				manager.getClass();
				return manager;
			}
			case 6: {
				Object obj1 = this.provider.get();
				((PackageManager) obj1).getClass();
				return new PackageInfoSource(((PackageManager) obj1));
			}
			case 7: {
				Context context = (Context) this.provider.get();
				context.getClass();
				// Fails immediately if the context returns no package manager.
				PackageManager manager = Objects.requireNonNull(context.getPackageManager());
				return new PackageHelper(context, manager);
			}

			case 8:
				Object task = provider.get();
				((ServiceModule) task).getClass();
				SecondaryService secondaryService = ((ServiceModule) task).secondaryService;
				// A null service is reported through Log2.fail and then returned as null all the
				// same.
				if (secondaryService == null) {
					Log2.fail("Cannot return null from a non-@Nullable @Provides method");
					secondaryService = null;
				}
				return secondaryService;

			case 9:
				Object task3 = provider.get();
				((ServiceModule) task3).getClass();
				PrimaryService primaryService = ((ServiceModule) task3).primaryService;
				if (primaryService == null) {
					Log2.fail("Cannot return null from a non-@Nullable @Provides method");
					primaryService = null;
				}
				return primaryService;
			case 10:
				Object obj5 = this.provider.get();
				((Locale) obj5).getClass();
				// Twenty-four-hour hours and minutes, for example 14:05.
				return new SimpleDateFormat("HH:mm", ((Locale) obj5));
			
			case 11:
			{
				Context context = (Context) this.provider.get();
				context.getClass();
				return new ResourceProvider(context);
			}
				
		case 12: {
			Object obj7 = this.provider.get();
			// The same provided module is passed as both arguments.
			return FeatureAdapters.adapterOf((FeatureModule) obj7, (FeatureModule) obj7);
		}
			case 13: {
				Object obj1 = this.provider.get();
				((Locale) obj1).getClass();
				return new LocaleFormatter(((Locale) obj1));
			}

			case 14: {
				Object obj1 = this.provider.get();
				return FeatureAdapters.adapterOf((FeatureModule) obj1, (FeatureModule) obj1);
			}
			case 15: {
				Object obj1 = this.provider.get();
				return FeatureAdapters.adapterOf((FeatureModule) obj1, (FeatureModule) obj1);
			}
			
			case 16: {
				Object obj1 = this.provider.get();
				((RowBlueprint) obj1).getClass();
				return new BlueprintAdapter(((RowBlueprint) obj1));
			}
			case 17: {
				Object obj1 = this.provider.get();
				((CardBlueprint) obj1).getClass();
				return new BlueprintAdapter(((CardBlueprint) obj1));
			}
			case 18: {
				Object obj1 = this.provider.get();
				((TileBlueprint) obj1).getClass();
				return new BlueprintAdapter(((TileBlueprint) obj1));
			}
			case 19: {
				Object obj1 = this.provider.get();
				((PageBlueprint) obj1).getClass();
				return new BinderAdapter(((PageBlueprint) obj1));
			}
			case 20: {
				Object obj1 = this.provider.get();
				((BadgeBlueprint) obj1).getClass();
				return new BlueprintAdapter(((BadgeBlueprint) obj1));
			}

			case 21: {
				Object obj1 = this.provider.get();
				((EntryBlueprint) obj1).getClass();
				return new BlueprintAdapter(((EntryBlueprint) obj1));
			}
			case 22: {
				Object obj1 = this.provider.get();
				((NoteBlueprint) obj1).getClass();
				return new BlueprintAdapter(((NoteBlueprint) obj1));
			}
			case 23: {
				Object obj1 = this.provider.get();
				return FeatureAdapters.adapterOf((FeatureModule) obj1, (FeatureModule) obj1);
			}

			case 24: {
				Object obj1 = this.provider.get();
				((SheetBlueprint) obj1).getClass();
				return new BinderAdapter(((SheetBlueprint) obj1));
			}

			case 25: {
				Object obj1 = this.provider.get();
				((Locale) obj1).getClass();
				return new RemoteFormatter(((Locale) obj1));
			}
			case 26: {
				Object obj1 = this.provider.get();
				return FeatureAdapters.adapterOf((FeatureModule) obj1, (FeatureModule) obj1);
			}

			case 27:
				Object obj6 = this.provider.get();
				((ItemBlueprint) obj6).getClass();
				return new BlueprintAdapter(((ItemBlueprint) obj6));
			case 28: {
				Object obj1 = this.provider.get();
				return FeatureAdapters.adapterOf((FeatureModule) obj1, (FeatureModule) obj1);
			}

			// Every index above 28 falls through to this case.
			default: {
				Object obj1 = this.provider.get();
				((SheetBlueprint) obj1).getClass();
				return new BinderAdapter(((SheetBlueprint) obj1));
			}
		}
	}
}
