// Stand-in for SPUtils of the utils library com.ahmer.afzal.utils, which no registry here serves: a
// named SharedPreferences file of the application, with the members this app calls.
package com.ahmer.afzal.utils.utilcode;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    private final SharedPreferences preferences;

    private SPUtils(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Callers hand no context, so the file is the running application's. */
    public static SPUtils getInstance(String name) {
        return new SPUtils(ActivityThread.currentApplication().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /** -1 for an absent key: scrollTo then leaves the view at the top. */
    public int getInt(String key) {
        return preferences.getInt(key, -1);
    }

    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void put(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }
}
