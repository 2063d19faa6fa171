/*
 * A lazily created, synchronized singleton whose logEvent writes only the event name to the info
 * log under the Analytics tag.
 */
package com.synoLio.Series66.service;

import android.content.Context;
import android.util.Log;

/**
 * Records analytics events in the log.
 */
public class AnalyticSingleton {

    private static final String TAG = "Analytics";
    private static AnalyticSingleton instance;

    private AnalyticSingleton() {
    }

    public static synchronized AnalyticSingleton getInstance() {
        if (instance == null) {
            instance = new AnalyticSingleton();
        }
        return instance;
    }

    public void logEvent(String event, Context context) {
        Log.i(TAG, event);
    }
}
