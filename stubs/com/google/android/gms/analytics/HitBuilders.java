/*
 * Stand-in for the analytics hit builders (Google Play services is not served here).
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class AppViewBuilder {
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("type", "appview");
            return hit;
        }
    }
}
