package com.tomclaw.appsend;

import android.app.Application;

import app.di.AppComponent;

import core.AppModule;

/**
 * The application; it builds the dependency component when it starts.
 */
public final class Appteka extends Application {
    public AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        component = new AppComponent(new AppModule(this));
    }
}
