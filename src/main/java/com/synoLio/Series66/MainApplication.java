package com.synoLio.Series66;

import android.app.Application;

import com.pixplicity.easyprefs.library.Prefs;

/**
 * Initialises the preferences wrapper once, before any screen reads it.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Prefs.init(this);
    }
}
