/*
 * Stand-in for the analytics tracker (Google Play services is not served here).
 * Each hit it is sent goes to the log with the screen name set at that time.
 */
package com.google.android.gms.analytics;

import android.util.Log;
import java.util.Map;

public class Tracker {
    public static final String TAG = "Analytics";
    private final int _configResId;
    private String _screenName;

    Tracker(int configResId) {
        _configResId = configResId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void setScreenName(String screenName) {
        _screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Log.i(TAG, "tracker " + _configResId + " screen " + _screenName + " hit " + params);
    }
}
