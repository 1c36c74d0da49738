/*
 * Stand-in for the Facebook SDK (not served here): it only logs that it was started.
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {
    public static final String TAG = "Facebook";

    public static void sdkInitialize(Context context) {
        Log.i(TAG, "sdkInitialize " + context.getPackageName());
    }
}
