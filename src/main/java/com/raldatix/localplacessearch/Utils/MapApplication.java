/*
 * Application subclass that sets up app-wide services once per process: preference storage,
 * Crashlytics through Fabric, a Google Analytics tracker, Sugar ORM and Localytics session
 * tracking. The tracker is kept in a static field and exposed through tracker(), which MapUtils
 * uses to send call and map events.
 */
package com.raldatix.localplacessearch.Utils;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.raldatix.localplacessearch.R;
import com.localytics.android.Localytics;
import com.localytics.android.LocalyticsActivityLifecycleCallbacks;
import com.orm.SugarContext;

import io.fabric.sdk.android.Fabric;

/**
 * This clase have the global context of the application. using the multidex support,
 * crashlytics for crash reports, google analytics for app tracking,
 * sugar orm for local storage and localytics.
 */
public class MapApplication extends MultiDexApplication {
    private static GoogleAnalytics analytics;
    /**
     * This field is null until onCreate runs, so tracker() returns null before then.
     */
    private static Tracker mtracker;


    public static GoogleAnalytics analytics() {
        return analytics;
    }

    public static Tracker tracker() {
        return mtracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Preferences are configured first because MapUtils and PlaceDetailsHandler read and write
        // through the static methods of PrefrencesUtils.
        PrefrencesUtils.Builder prefBuilder = new PrefrencesUtils.Builder();
        prefBuilder.setContext(this)
                .setMode(Context.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
        Fabric.with(this, new Crashlytics());
        analytics = GoogleAnalytics.getInstance(this);
        mtracker = analytics.newTracker(getResources().getString(R.string.google_analytics_key));

        mtracker.enableExceptionReporting(true);
        mtracker.enableAdvertisingIdCollection(true);
        mtracker.enableAutoActivityTracking(true);
        // Sugar must be initialised before any FavouratePlaceModel records are saved or loaded.
        SugarContext.init(this);
        Localytics.setLoggingEnabled(true);
        registerActivityLifecycleCallbacks(new LocalyticsActivityLifecycleCallbacks(this));
        Localytics.setPushDisabled(false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so that classes in secondary dex files can
        // load.
        MultiDex.install(this);
    }
}
