/*
 * Dagger factory that builds one of 13 branch results chosen by index from three providers. get
 * always reads first, second and third in that order, null-checks each through getClass, casts
 * them to that index's types and hands them positionally to a constructor. Indexes 0 to 11 have
 * their own case, and any other index builds a ChatConverter. A provider whose value does not
 * match the type expected at its position fails at the cast with ClassCastException.
 */
package app.di;

import account.AccountInteractor;

import cache.CacheSettings;
import cache.FileCache;

import chat.ChatConverter;
import chat.ChatInteractor;
import chat.ChatResources;

import core.AppEnvironment;
import core.AppInfoFormatter;
import core.AppInfoLoader;
import core.AppOptions;
import core.PrimaryService;

import details.DetailsInteractor;
import details.DetailsSource;

import downloads.DownloadsConverter;
import downloads.DownloadsResources;

import info.InfoFormatter;

import java.io.File;
import java.text.DateFormat;
import java.util.Locale;

import mediastore.ApkManager;
import app.mediastore.ApkStore;

import profile.ProfileCache;
import profile.ProfileInteractor;

import dagger.internal.Factory;
import javax.inject.Provider;

import ratings.RatingsConverter;
import ratings.RatingsInteractor;
import ratings.RatingsResources;

import remote.RemoteFormatter;

import reviews.ReviewsInteractor;

import sizes.SizeFormatter;

import topics.TopicsInteractor;

import transfer.TransferClient;

import user.UserStore;

import util.SchedulerSet;

public final class MultiDependentFactory implements Factory {
	/**
	 * Chosen once at construction; every get call runs the same branch and builds a new object.
	 */
	public final int index;
	public final Provider first;
	public final Provider second;
	public final Provider third;

	/**
	 * The component argument is not stored.
	 */
	public MultiDependentFactory(Object component, Provider first, Provider second, Provider third, int index) {
		super();
		this.index = index;
		this.first = first;
		this.second = second;
		this.third = third;
	}


	@Override
	public final Object get() {

		switch (this.index) {
			// Index 0 builds a FileCache from a cache directory, cache settings and an info
			// formatter; index 2 is the branch that builds an InfoFormatter.
			case 0: {
				Object first = this.first.get();
				Object second = this.second.get();
				Object third = this.third.get();
				((File) first).getClass();
				((CacheSettings) second).getClass();
				((InfoFormatter) third).getClass();
				return new FileCache(((File) first), ((CacheSettings) second), ((InfoFormatter) third));
			}
			// Index 1 builds an ApkManager; the ApkStore may be either store that
			// ProviderIndexFactory index 1 picks by SDK level.
			case 1: {
				Object first = this.first.get();
				Object second = this.second.get();
				Object third = this.third.get();
				((ApkStore) first).getClass();
				((TransferClient) second).getClass();
				((AppEnvironment) third).getClass();
				return new ApkManager((ApkStore) first, ((TransferClient) second), ((AppEnvironment) third));
			}
			// Index 2 takes the Locale first, unlike the interactor branches, where it comes
			// second.
			case 2: {
				Object first = this.first.get();
				Object second = this.second.get();
				Object third = this.third.get();
				((Locale) first).getClass();
				((AppInfoLoader) second).getClass();
				((AppOptions) third).getClass();
				return new InfoFormatter(((Locale) first), ((AppInfoLoader) second), ((AppOptions) third));
			}
			// Index 3 expects second the AppInfoFormatter that DependentFactory index 2 builds.
			case 3: {
				Object first = this.first.get();
				Object second = this.second.get();
				Object third = this.third.get();
				((DetailsSource) first).getClass();
				((AppInfoFormatter) second).getClass();
				((SchedulerSet) third).getClass();
				return new DetailsInteractor(((DetailsSource) first), ((AppInfoFormatter) second), ((SchedulerSet) third));
			}

			// Indexes 4 and 6 put a cache or a user store between the service and the schedulers,
			// while 5, 7, 10 and 11 put a Locale there.
			case 4: {
				Object first = this.first.get();
				Object second = this.second.get();
				Object third = this.third.get();
				((PrimaryService) first).getClass();
				((ProfileCache) second).getClass();
				((SchedulerSet) third).getClass();
				return new ProfileInteractor(((PrimaryService) first), ((ProfileCache) second), ((SchedulerSet) third));
			}
			case 5: {
				Object first = this.first.get();
				Object second = this.second.get();
				Object third = this.third.get();
				((PrimaryService) first).getClass();
				((Locale) second).getClass();
				((SchedulerSet) third).getClass();
				return new ReviewsInteractor(((PrimaryService) first), ((Locale) second), ((SchedulerSet) third));
			}
			case 6: {
				Object first = this.first.get();
				Object second = this.second.get();
				Object third = this.third.get();
				((PrimaryService) first).getClass();
				((UserStore) second).getClass();
				((SchedulerSet) third).getClass();
				return new AccountInteractor(((PrimaryService) first), ((UserStore) second), ((SchedulerSet) third));
			}
			case 7: {
				Object first = this.first.get();
				Object second = this.second.get();
				Object third = this.third.get();
				((PrimaryService) first).getClass();
				((Locale) second).getClass();
				((SchedulerSet) third).getClass();
				return new TopicsInteractor(((PrimaryService) first), ((Locale) second), ((SchedulerSet) third));
			}
			// Index 8 takes the Locale last, after the resources and the size formatter.
			case 8: {
				Object first = this.first.get();
				Object second = this.second.get();
				Object third = this.third.get();
				((DownloadsResources) first).getClass();
				((SizeFormatter) second).getClass();
				((Locale) third).getClass();
				return new DownloadsConverter(((DownloadsResources) first), ((SizeFormatter) second), ((Locale) third));
			}
			// Index 9 expects second a RemoteFormatter, which ProviderIndexFactory index 25 builds
			// from a Locale.
			case 9: {
				Object first = this.first.get();
				Object second = this.second.get();
				Object third = this.third.get();
				((RatingsResources) first).getClass();
				((RemoteFormatter) second).getClass();
				((SizeFormatter) third).getClass();
				return new RatingsConverter(((RatingsResources) first), ((RemoteFormatter) second), ((SizeFormatter) third));
			}
			case 10: {
				Object first = this.first.get();
				Object second = this.second.get();
				Object third = this.third.get();
				((PrimaryService) first).getClass();
				((Locale) second).getClass();
				((SchedulerSet) third).getClass();
				return new RatingsInteractor(((PrimaryService) first), ((Locale) second), ((SchedulerSet) third));
			}
			case 11: {
				Object first = this.first.get();
				Object second = this.second.get();
				Object third = this.third.get();
				((PrimaryService) first).getClass();
				((Locale) second).getClass();
				((SchedulerSet) third).getClass();
				return new ChatInteractor(((PrimaryService) first), ((Locale) second), ((SchedulerSet) third));
			}

			// Example: index 12 lands here. The branch takes two DateFormat values, so first and
			// second can be different formats; ProviderIndexFactory indexes 3 and 10 make one with
			// pattern dd.MM.yy and one with pattern HH:mm.
			default: {
				Object first = this.first.get();
				Object second = this.second.get();
				Object third = this.third.get();
				((DateFormat) first).getClass();
				((DateFormat) second).getClass();
				((ChatResources) third).getClass();
				return new ChatConverter(((DateFormat) first), ((DateFormat) second), ((ChatResources) third));
			}
		}
	}
}
