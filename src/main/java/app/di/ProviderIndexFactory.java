/*
 * Dagger factory that turns one provider's value into one of 30 branch results chosen by index.
 * Most branches null-check the value through getClass, cast it and wrap it in a new object. Some
 * instead return a value taken from it, such as the package manager or a service held by a
 * ServiceModule, or return the value itself. Index 1 picks a MediaStore-based or a legacy APK
 * store by SDK level, and several branches pass one FeatureModule twice to
 * FeatureAdapters.adapterOf. Indexes 0 to 28 have their own case, and any other index builds a
 * BinderAdapter.
 */
package app.di;

import adapter.BlueprintAdapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import badges.BadgeBlueprint;

import app.dalsania.AppLog;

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

import feature.FeatureAdapters;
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

public final class ProviderIndexFactory implements Factory {
	/**
	 * Fixed per instance; get casts the provider's value to the type that index needs, so the
	 * provider must match it.
	 */
	public final int index;
	public final Provider provider;

	public ProviderIndexFactory(Object component, Provider provider, int index) {
		super();
		this.index = index;
		this.provider = provider;
	}

	@Override
	public final Object get() {

		switch (this.index) {
			// Index 0 wraps a FileCache, the type that MultiDependentFactory index 0 builds.
			case 0: {
				Object provided = this.provider.get();
				((FileCache) provided).getClass();
				return new CacheAccessor(((FileCache) provided));
			}
			case 1: {
				Context context = (Context) this.provider.get();
				context.getClass();
				// API level 29 and above gets the MediaStore-backed store, and lower levels get
				// the legacy one; for example SDK 28 yields a LegacyApkStore.
				if (Build.VERSION.SDK_INT >= 29) {
					return new MediaStoreApkStore(context);
				}
				else {
					return new LegacyApkStore(context);
				}
			}
			case 2: {
				Object provided = this.provider.get();
				((File) provided).getClass();
				return new FileStorage(((File) provided));
			}
			case 3: {
				Object provided = this.provider.get();
				((Locale) provided).getClass();
				// Pattern dd.MM.yy gives a two-digit day, month and year separated by dots,
				// formatted in the provided Locale.
				return new SimpleDateFormat("dd.MM.yy", ((Locale) provided));
			}
			case 4: {
				Object provided = this.provider.get();
				((HttpClientHolder) provided).getClass();
				// Returns the provided holder itself after the null check rather than a new
				// object.
				return (HttpClientHolder) provided;
			}
			case 5: {
				Context context = (Context) this.provider.get();
				context.getClass();
				// The package manager is null-checked through getClass before it is returned.
				PackageManager manager = context.getPackageManager();
				manager.getClass();
				return manager;
			}
			case 6: {
				Object provided = this.provider.get();
				((PackageManager) provided).getClass();
				return new PackageInfoSource(((PackageManager) provided));
			}
			case 7: {
				Context context = (Context) this.provider.get();
				context.getClass();
				// Unlike index 5, this branch rejects a null package manager with requireNonNull
				// and passes the context on as well.
				PackageManager manager = Objects.requireNonNull(context.getPackageManager());
				return new PackageHelper(context, manager);
			}

			case 8:
				Object secondaryModule = provider.get();
				((ServiceModule) secondaryModule).getClass();
				SecondaryService secondaryService = ((ServiceModule) secondaryModule).secondaryService;
				// A null service is reported through AppLog.fail and then returned as null all the
				// same.
				if (secondaryService == null) {
					AppLog.fail("Cannot return null from a non-@Nullable @Provides method");
					secondaryService = null;
				}
				return secondaryService;

			case 9:
				Object primaryModule = provider.get();
				((ServiceModule) primaryModule).getClass();
				// Index 9 reads the primary service from the same kind of module and handles null
				// the way index 8 does.
				PrimaryService primaryService = ((ServiceModule) primaryModule).primaryService;
				if (primaryService == null) {
					AppLog.fail("Cannot return null from a non-@Nullable @Provides method");
					primaryService = null;
				}
				return primaryService;
			case 10:
				Object timeLocale = this.provider.get();
				((Locale) timeLocale).getClass();
				// Pattern HH:mm gives 24-hour hours and minutes, e.g. 14:05 for five past two in
				// the afternoon.
				return new SimpleDateFormat("HH:mm", ((Locale) timeLocale));
			
			case 11:
			{
				Context context = (Context) this.provider.get();
				context.getClass();
				return new ResourceProvider(context);
			}
				
		case 12: {
			Object provided = this.provider.get();
			// Cases 12, 14, 15, 23, 26 and 28 are identical: there is no getClass check, and the
			// one module is passed as both arguments.
			return FeatureAdapters.adapterOf((FeatureModule) provided, (FeatureModule) provided);
		}
			case 13: {
				Object provided = this.provider.get();
				((Locale) provided).getClass();
				return new LocaleFormatter(((Locale) provided));
			}

			case 14: {
				Object provided = this.provider.get();
				return FeatureAdapters.adapterOf((FeatureModule) provided, (FeatureModule) provided);
			}
			case 15: {
				Object provided = this.provider.get();
				return FeatureAdapters.adapterOf((FeatureModule) provided, (FeatureModule) provided);
			}
			
			case 16: {
				Object provided = this.provider.get();
				((RowBlueprint) provided).getClass();
				// Blueprint branches 16 to 18, 20 to 22 and 27 wrap their value in a
				// BlueprintAdapter, while 19, 24 and the default wrap theirs in a BinderAdapter.
				return new BlueprintAdapter(((RowBlueprint) provided));
			}
			case 17: {
				Object provided = this.provider.get();
				((CardBlueprint) provided).getClass();
				return new BlueprintAdapter(((CardBlueprint) provided));
			}
			case 18: {
				Object provided = this.provider.get();
				((TileBlueprint) provided).getClass();
				return new BlueprintAdapter(((TileBlueprint) provided));
			}
			case 19: {
				Object provided = this.provider.get();
				((PageBlueprint) provided).getClass();
				return new BinderAdapter(((PageBlueprint) provided));
			}
			case 20: {
				Object provided = this.provider.get();
				((BadgeBlueprint) provided).getClass();
				return new BlueprintAdapter(((BadgeBlueprint) provided));
			}

			case 21: {
				Object provided = this.provider.get();
				((EntryBlueprint) provided).getClass();
				return new BlueprintAdapter(((EntryBlueprint) provided));
			}
			case 22: {
				Object provided = this.provider.get();
				((NoteBlueprint) provided).getClass();
				return new BlueprintAdapter(((NoteBlueprint) provided));
			}
			case 23: {
				Object provided = this.provider.get();
				return FeatureAdapters.adapterOf((FeatureModule) provided, (FeatureModule) provided);
			}

			case 24: {
				Object provided = this.provider.get();
				((SheetBlueprint) provided).getClass();
				// Index 24 and the default both wrap a SheetBlueprint, so index 29 or -1 gives the
				// same result type as 24.
				return new BinderAdapter(((SheetBlueprint) provided));
			}

			case 25: {
				Object provided = this.provider.get();
				((Locale) provided).getClass();
				// RemoteFormatter receives only the Locale.
				return new RemoteFormatter(((Locale) provided));
			}
			case 26: {
				Object provided = this.provider.get();
				return FeatureAdapters.adapterOf((FeatureModule) provided, (FeatureModule) provided);
			}

			case 27:
				Object itemBlueprint = this.provider.get();
				((ItemBlueprint) itemBlueprint).getClass();
				return new BlueprintAdapter(((ItemBlueprint) itemBlueprint));
			case 28: {
				Object provided = this.provider.get();
				return FeatureAdapters.adapterOf((FeatureModule) provided, (FeatureModule) provided);
			}

			default: {
				Object provided = this.provider.get();
				((SheetBlueprint) provided).getClass();
				return new BinderAdapter(((SheetBlueprint) provided));
			}
		}
	}
}
