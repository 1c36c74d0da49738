/*
 * Stand-in for the Facebook SDK's app events (not served here): it logs each call with its app id.
 */
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;
import com.facebook.FacebookSdk;

public class AppEventsLogger {
    public static void activateApp(Context context, String applicationId) {
        Log.i(FacebookSdk.TAG, "activateApp " + applicationId);
    }

    public static void deactivateApp(Context context, String applicationId) {
        Log.i(FacebookSdk.TAG, "deactivateApp " + applicationId);
    }
}
