/*
 * Dagger factory that builds, by index, either an AppInfoLoader or a UserStore from the
 * application and two providers whose value types depend on that index.
 */
package app.di;

import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.tomclaw.appsend.Appteka;

import core.AppInfoLoader;
import core.AppModule;

import java.util.Locale;
import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

import user.UserStore;

import util.SchedulerSet;

public final class AppServiceFactory implements Factory {
	public final int index;
	public final AppModule app;
	public final Provider first;
	public final Provider second;

	public AppServiceFactory(AppModule app, Provider first, Provider second, int index) {
		super();
		this.index = index;
		this.app = app;
		this.first = first;
		this.second = second;
	}


	@Override
	public final Object get() {
		switch (this.index) {
			case 0: {
				Object manager = this.first.get();
				Object locale = this.second.get();
				((PackageManager) manager).getClass();
				((Locale) locale).getClass();
				// The getClass calls above throw NullPointerException on a null provider value,
				// and a value of the wrong type throws ClassCastException at its cast.
				return new AppInfoLoader((Appteka) this.app.application, ((PackageManager) manager), ((Locale) locale));
			}
			// Any index other than 0, negatives included, comes here.
			default: {
				// For other indexes the same providers must give Gson then SchedulerSet.
				Object gson = this.first.get();
				Object schedulers = this.second.get();
				((Gson) gson).getClass();
				((SchedulerSet) schedulers).getClass();
				// The store's directory comes from getDir with the name user and mode 0, which is
				// private to the app; requireNonNull rejects a null result.
				return new UserStore(Objects.requireNonNull(((Appteka) this.app.application).getDir("user", 0)), ((Gson) gson), ((SchedulerSet) schedulers));
			}
		}
	}
}
