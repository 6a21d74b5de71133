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

/**
 * Builds one kind of object chosen by index from three provided instances, read in order before
 * the casts check them.
 */
public final class MultiDependentFactory implements Factory {
	public final int index;
	public final Provider first;
	public final Provider second;
	public final Provider third;

	public MultiDependentFactory(Object _this, Provider p_1, Provider p_2, Provider p_3, int index) {
		super();
		this.index = index;
		this.first = p_1;
		this.second = p_2;
		this.third = p_3;
	}


	@Override
	public final Object get() {

		switch (this.index) {
			// The cache's formatter is supplied by the third provider; index 2 shows one way an
			// InfoFormatter is built.
			case 0: {
				Object obj1 = this.first.get();
				Object obj2 = this.second.get();
				Object obj3 = this.third.get();
				((File) obj1).getClass();
				((CacheSettings) obj2).getClass();
				((InfoFormatter) obj3).getClass();
				return new FileCache(((File) obj1), ((CacheSettings) obj2), ((InfoFormatter) obj3));
			}
			case 1: {
				Object obj1 = this.first.get();
				Object obj2 = this.second.get();
				Object obj3 = this.third.get();
				((ApkStore) obj1).getClass();
				((TransferClient) obj2).getClass();
				((AppEnvironment) obj3).getClass();
				return new ApkManager((ApkStore) obj1, ((TransferClient) obj2), ((AppEnvironment) obj3));
			}
			case 2: {
				Object obj1 = this.first.get();
				Object obj2 = this.second.get();
				Object obj3 = this.third.get();
				((Locale) obj1).getClass();
				((AppInfoLoader) obj2).getClass();
				((AppOptions) obj3).getClass();
				return new InfoFormatter(((Locale) obj1), ((AppInfoLoader) obj2), ((AppOptions) obj3));
			}
			case 3: {
				Object obj1 = this.first.get();
				Object obj2 = this.second.get();
				Object obj3 = this.third.get();
				((DetailsSource) obj1).getClass();
				((AppInfoFormatter) obj2).getClass();
				((SchedulerSet) obj3).getClass();
				return new DetailsInteractor(((DetailsSource) obj1), ((AppInfoFormatter) obj2), ((SchedulerSet) obj3));
			}

			case 4: {
				Object obj1 = this.first.get();
				Object obj2 = this.second.get();
				Object obj3 = this.third.get();
				((PrimaryService) obj1).getClass();
				((ProfileCache) obj2).getClass();
				((SchedulerSet) obj3).getClass();
				return new ProfileInteractor(((PrimaryService) obj1), ((ProfileCache) obj2), ((SchedulerSet) obj3));
			}
			case 5: {
				Object obj4 = this.first.get();
				Object obj5 = this.second.get();
				Object obj6 = this.third.get();
				((PrimaryService) obj4).getClass();
				((Locale) obj5).getClass();
				((SchedulerSet) obj6).getClass();
				return new ReviewsInteractor(((PrimaryService) obj4), ((Locale) obj5), ((SchedulerSet) obj6));
			}
			case 6: {
				Object obj1 = this.first.get();
				Object obj2 = this.second.get();
				Object obj3 = this.third.get();
				((PrimaryService) obj1).getClass();
				((UserStore) obj2).getClass();
				((SchedulerSet) obj3).getClass();
				return new AccountInteractor(((PrimaryService) obj1), ((UserStore) obj2), ((SchedulerSet) obj3));
			}
			case 7: {
				Object obj4 = this.first.get();
				Object obj5 = this.second.get();
				Object obj6 = this.third.get();
				((PrimaryService) obj4).getClass();
				((Locale) obj5).getClass();
				((SchedulerSet) obj6).getClass();
				return new TopicsInteractor(((PrimaryService) obj4), ((Locale) obj5), ((SchedulerSet) obj6));
			}
			case 8: {
				Object obj1 = this.first.get();
				Object obj2 = this.second.get();
				Object obj3 = this.third.get();
				((DownloadsResources) obj1).getClass();
				((SizeFormatter) obj2).getClass();
				((Locale) obj3).getClass();
				return new DownloadsConverter(((DownloadsResources) obj1), ((SizeFormatter) obj2), ((Locale) obj3));
			}
			case 9: {
				Object obj1 = this.first.get();
				Object obj2 = this.second.get();
				Object obj3 = this.third.get();
				((RatingsResources) obj1).getClass();
				((RemoteFormatter) obj2).getClass();
				((SizeFormatter) obj3).getClass();
				return new RatingsConverter(((RatingsResources) obj1), ((RemoteFormatter) obj2), ((SizeFormatter) obj3));
			}
			case 10: {
				Object obj7 = this.first.get();
				Object obj8 = this.second.get();
				Object obj9 = this.third.get();
				((PrimaryService) obj7).getClass();
				((Locale) obj8).getClass();
				((SchedulerSet) obj9).getClass();
				return new RatingsInteractor(((PrimaryService) obj7), ((Locale) obj8), ((SchedulerSet) obj9));
			}
			case 11: {
				Object obj10 = this.first.get();
				Object obj11 = this.second.get();
				Object obj12 = this.third.get();
				((PrimaryService) obj10).getClass();
				((Locale) obj11).getClass();
				((SchedulerSet) obj12).getClass();
				return new ChatInteractor(((PrimaryService) obj10), ((Locale) obj11), ((SchedulerSet) obj12));
			}

			// Every index above 11 builds the chat converter, taking two date formats whose order
			// the converter defines.
			default: {
				Object obj10 = this.first.get();
				Object obj11 = this.second.get();
				Object obj12 = this.third.get();
				((DateFormat) obj10).getClass();
				((DateFormat) obj11).getClass();
				((ChatResources) obj12).getClass();
				return new ChatConverter(((DateFormat) obj10), ((DateFormat) obj11), ((ChatResources) obj12));
			}
		}
	}
}
