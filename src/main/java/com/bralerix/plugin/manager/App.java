/*
 * Application entry that stores itself in a static field and runs startup in a fixed order: app
 * context, Firebase, bootstrap, then services. getInstance and getContext return null until
 * onCreate has run.
 */
package com.bralerix.plugin.manager;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;

import app.startup.AppBootstrap;
import app.startup.AppContext;
import app.startup.ServiceInitializer;

public class App extends Application {
    private static App instance;

    private AppBootstrap bootstrap;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls, so anything they reach through getInstance sees this app.
        instance = this;
        AppContext.getInstance().init(this);
        FirebaseApp.initializeApp(this);
        AppBootstrap appBootstrap = new AppBootstrap();
        appBootstrap.setup(this);
        // Stored only after setup returns, so getServiceManagerTemp is still null while setup
        // runs.
        bootstrap = appBootstrap;
        ServiceInitializer.initialize(this);
    }

    public AppBootstrap getServiceManagerTemp() {
        return bootstrap;
    }

    public boolean isNewUserFirstOpen() {
        AppBootstrap appBootstrap = getServiceManagerTemp();
        if (appBootstrap == null) {
            return false;
        }
        // The first-launch flag is refreshed on every call before it is read.
        appBootstrap.checkFirstLaunch();
        return appBootstrap.firstLaunch;
    }
}
