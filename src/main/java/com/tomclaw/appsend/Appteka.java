package com.tomclaw.appsend;

import android.app.Application;

import app.di.AppComponent;
import app.ui.util.UiUtilsKt;

import core.AppModule;

/**
 * The application; when it starts, it builds the dependency component and applies the stored
 * theme and dynamic colours.
 */
public final class Appteka extends Application {
    public AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // component stays null until this line runs, so nothing may read it earlier in startup.
        component = new AppComponent(new AppModule(this));
        UiUtilsKt.applyNightMode(this);
    }
}
