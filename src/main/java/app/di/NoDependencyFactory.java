/*
 * Dagger factory that builds, by index, one of 18 objects that need no inputs: fresh state
 * holders, a default Gson, the default Locale, a scheduler set and three objects whose next-value
 * fields start at 1. Indexes 0 to 16 have their own case, and any other index returns a new
 * SettingsState.
 */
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

public final class NoDependencyFactory implements Factory {
	public final int index;

	public NoDependencyFactory(int index, Object component) {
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
				Gson gson = new GsonBuilder().create();
				gson.getClass();
				return gson;
			}

			case 3: {
				// Locale.getDefault is read at each call, so a change to the default is seen by
				// the next get.
				Locale locale = Locale.getDefault();
				locale.getClass();
				return locale;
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
				IdGenerator generator = new IdGenerator();
				// The starting value of 1 is set here, after construction, and each call gets its
				// own AtomicLong.
				generator.nextId = new AtomicLong(1L);
				return generator;

			case 9:
				return new QueryState();

			case 10:
				return new ProfileState();

			case 11:
				return new ItemBlueprint();

			case 12:
				return new SyncState();

			case 13:
				SequenceCounter sequenceCounter = new SequenceCounter();
				// Indexes 13 and 14 also seed their plain long fields with 1 after construction.
				sequenceCounter.next = 1L;
				return sequenceCounter;

			case 14:
				InstallCounter installCounter = new InstallCounter();
				installCounter.nextId = 1L;
				return installCounter;

			case 15:
				return new OverviewConverter();

			case 16:
				return new FilterState();

			default:
				return new SettingsState();
		}
	}
}
