package app.di;

import cache.CacheSettings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import core.RuntimeState;

import downloads.DownloadsState;

import filters.FilterState;

import ids.IdGenerator;

import install.InstallCounter;

import items.ItemBlueprint;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import overview.OverviewConverter;
import overview.OverviewState;

import profile.ProfileState;

import dagger.internal.Factory;

import query.QueryState;

import sequence.SequenceCounter;

import settings.SettingsState;

import sync.SyncState;

import user.UserState;

import util.SchedulerSet;

/**
 * Builds objects that need no dependencies, chosen by index; each call returns a new object except
 * the Locale case.
 */
public final class NoDependencyFactory implements Factory {
	public final int index;

	public NoDependencyFactory(int index, Object _this) {
		super();
		this.index = index;
	}


	@Override
	public final Object get() {
		switch (this.index) {

			case 0:
				return new CacheSettings();

			case 1:
				return new DownloadsState();

			case 2: {
				// Default Gson configuration, with no custom adapters.
				Object tempDecl = new GsonBuilder().create();
				((Gson) tempDecl).getClass();
				return (Gson) tempDecl;
			}

			case 3: {
				// Reads the device default locale at call time, so a later locale change is seen
				// by later calls only.
				Object tempDecl = Locale.getDefault();
				((Locale) tempDecl).getClass();
				return (Locale) tempDecl;
			}

			case 4:
				return new UserState();

			case 5:
				return new OverviewState();

			case 6:
				return new RuntimeState();

			case 7:
				return new SchedulerSet();

			case 8:
				IdGenerator tempDecl8 = new IdGenerator();
				// Ids start at 1, so 0 is never handed out by a fresh generator.
				tempDecl8.nextId = new AtomicLong(1L);
				return tempDecl8;

			case 9:
				return new QueryState();

			case 10:
				return new ProfileState();

			case 11:
				return new ItemBlueprint();

			case 12:
				return new SyncState();

			case 13:
				SequenceCounter tempDecl2 = new SequenceCounter();
				// The sequence starts at 1 on every fresh counter.
				tempDecl2.next = 1L;
				return tempDecl2;

			case 14:
				InstallCounter tempDecl13 = new InstallCounter();
				tempDecl13.nextId = 1L;
				return tempDecl13;

			case 15:
				return new OverviewConverter();

			case 16:
				return new FilterState();

			// Every index above 16 builds the settings state.
			default:
				return new SettingsState();
		}
	}
}
