/*
 * Dagger factory that returns, by index, the application or an object built from it: media store
 * access, the files directory, an environment, or a startup initializer.
 */
package app.di;

import com.tomclaw.appsend.Appteka;

import core.AppEnvironment;
import core.AppModule;

import java.io.File;

import mediastore.MediaStoreAccess;

import dagger.internal.Factory;

import startup.StartupInitializer;

public final class AppContextFactory implements Factory {
	public final int index;
	public final AppModule app;

	public AppContextFactory(AppModule app, int index) {
		super();
		this.index = index;
		this.app = app;
	}


	@Override
	public final Object get() {

		switch (this.index) {

			case 0:
				return (Appteka) this.app.application;

			case 1:
				return new MediaStoreAccess((Appteka) this.app.application);

			case 2: {
				File filesDir = ((Appteka) this.app.application).getFilesDir();
				// getClass throws NullPointerException if getFilesDir returned null.
				filesDir.getClass();
				return filesDir;
			}

			case 3:
				return new AppEnvironment((Appteka) this.app.application);

			// Every index other than 0 to 3, negatives included, builds a new StartupInitializer.
			default:
				return new StartupInitializer((Appteka) this.app.application);
		}
	}
}
