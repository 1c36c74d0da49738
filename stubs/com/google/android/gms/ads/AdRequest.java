/*
 * Stand-in for the ad service's request (Google Play services is not served here).
 */
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code that a listener gets when the service has no ad to give. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
