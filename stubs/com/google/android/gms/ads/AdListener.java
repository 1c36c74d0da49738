/*
 * Stand-in for the ad service's listener (Google Play services is not served here).
 * Every callback does nothing unless the project overrides it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
