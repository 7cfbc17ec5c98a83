/*
 * onCreate stores the instance before it starts Firebase, Fresco and OneSignal. Static callers
 * reach the application through getInstance or applicationContext only once onCreate has run;
 * before that the instance is null and applicationContext throws.
 */
package com.sydarix.driver.domain;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.FirebaseApp;
import com.lordenor.andzu.utils.Logger;
import com.onesignal.OneSignal;
import com.sydarix.driver.di.AnalyticsInjector;
import com.sydarix.driver.domain.tracking_events.analytics.AnalyticsManager;

/**
 * The application: keeps the instance the data sources read, starts Firebase, Fresco and OneSignal,
 * and names the Remote Config keys.
 */
public class DriverApplication extends Application {

    /**
     * Remote Config keys, each string equal to its constant's name; readers look the values up
     * under these keys.
     */
    public static final String last_version_for_drivers = "last_version_for_drivers";
    public static final String update_app_anfitriones = "update_app_anfitriones";
    public static final String minutes_to_start_trip = "minutes_to_start_trip";

    public static DriverApplication instance;

    public static DriverApplication getInstance() {
        return instance;
    }

    public static Context applicationContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FirebaseApp.initializeApp(this);
        Fresco.initialize(this);
        OneSignal.initWithContext(this);
    }

    /**
     * Fetches the manager from AnalyticsInjector on each call instead of holding it here.
     */
    public AnalyticsManager getAnalyticsManager() {
        return AnalyticsInjector.INSTANCE.provideAnalyticsManager();
    }

    /** Starts the in-app log viewer's logger. */
    public void startAndzu() {
        Logger.start(this);
    }
}
