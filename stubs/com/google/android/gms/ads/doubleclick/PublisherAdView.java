/*
 * Stand-in for the ad service's banner view (Google Play services is not served here).
 * There is no ad server: after a request, the listener is told that there is no ad to show.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class PublisherAdView extends FrameLayout {
    private AdListener _listener;
    private boolean _destroyed = false;

    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        _listener = listener;
    }

    /** The answer comes later on the main thread, as a server's would. */
    public void loadAd(PublisherAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!_destroyed && _listener != null)
                    _listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        _destroyed = true;
    }
}
