/*
 * Keeps an ad counter as an int in the app's private shared preferences, read with a default of 0
 * and written by a synchronous commit.
 */
package com.sollera.healthydrinksrecipes.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollera.healthydrinksrecipes.MyApplication;

public class AppPreferences {
    private static AppPreferences instance = null;

    private SharedPreferences appSharedPrefs;
    private SharedPreferences.Editor prefsEditor;

    private final String COUNT = "adsCount";

    public AppPreferences(Context context) {
        this.appSharedPrefs = context.getSharedPreferences("com.sollera.healthydrinksrecipes",
                Context.MODE_PRIVATE);
        this.prefsEditor = appSharedPrefs.edit();
    }

    public static AppPreferences getInstance() {

        if (instance != null) {
            return instance;
        } else {
            // Without a stored instance, each call builds a fresh wrapper; all of them share the
            // same preferences file, so counts agree.
            return new AppPreferences(MyApplication.getInstance());
        }
    }

    public void deletePref() {
        prefsEditor.clear();
        prefsEditor.commit();
    }

    public int getCount(){
        return  appSharedPrefs.getInt(COUNT, 0);
    }

    /**
     * commit saves before returning, so the next getCount sees the value.
     */
    public void setSaveCount(int count){
        prefsEditor.putInt(COUNT, count);
        prefsEditor.commit();
    }
}
