/*
 * Keeps the running Application in a static field set in onCreate, so code without a Context can
 * reach it; getInstance returns null until that onCreate has run.
 */
package com.sollera.healthydrinksrecipes;

import android.app.Application;

/**
 * The app's Application, named in the manifest. AppPreferences reaches the app context through
 * getInstance().
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }
}
