package com.pribeno.myscmmobile;

import android.app.Application;

import com.pribeno.myscmmobile.helper.DatabasePersistenceHelper;
import com.pribeno.myscmmobile.manager.MyScmPersistence;

/**
 * Initializes the two stores every screen and service reads before any of them starts.
 */
public class MyScmApplication extends Application {

    private static final String PREFS_NAME = "myscm";

    @Override
    public void onCreate() {
        super.onCreate();
        MyScmPersistence.init(getSharedPreferences(PREFS_NAME, MODE_PRIVATE), this);
        DatabasePersistenceHelper.init(this);
    }
}
