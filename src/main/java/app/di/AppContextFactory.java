package app.di;

import com.tomclaw.appsend.Appteka;

import core.AppEnvironment;
import core.AppModule;

import java.io.File;

import mediastore.MediaStoreAccess;

import dagger.internal.Factory;

import startup.StartupInitializer;

/**
 * Builds objects bound to the application held by the module, chosen by index.
 */
public final class AppContextFactory implements Factory {
	public final int index;
	public final AppModule app;

	public AppContextFactory(AppModule _this, int index) {
		super();
		this.index = index;
		this.app = _this;
	}


	@Override
	public final Object get() {

		switch (this.index) {

			case 0:
				return (Appteka) this.app.application;

			case 1:
				return new MediaStoreAccess((Appteka) this.app.application);

			case 2: {
				// The application's private files directory; a null result fails here.
				Object tempDecl = ((Appteka) this.app.application).getFilesDir();
				(tempDecl).getClass();
				return (File) tempDecl;
			}

			case 3:
				return new AppEnvironment((Appteka) this.app.application);

			// Every index above 3 builds the startup initializer.
			default:
				return new StartupInitializer((Appteka) this.app.application);
		}
	}
}
