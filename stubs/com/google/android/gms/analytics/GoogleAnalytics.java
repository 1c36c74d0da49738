/*
 * Stand-in for the analytics service (Google Play services is not served here).
 * It hands out trackers that write their hits to the log.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics _instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (_instance == null)
            _instance = new GoogleAnalytics();
        return _instance;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
