/*
 * Checks connectivity once at construction, then builds banner views for the given activity. These
 * are an ad view bound to a unit id, or an image view showing one of the app's three filler
 * drawables.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import base.FentazaBaseApp;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import java.util.Random;

/**
 * Builds the banner for Publicity: the ad view, or one of the three filler images.
 */
public class Utils {
    public boolean bNetwork;
    private Activity _activity;

    public Utils(Activity activity) {
        _activity = activity;
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // This is a one-time snapshot. It is false when there is no active network or it is not
        // connected, and it is never refreshed.
        bNetwork = networkInfo != null && networkInfo.isConnected();
    }

    public PublisherAdView obtainAd(String adUnitId) {
        PublisherAdView adView = new PublisherAdView(_activity);
        adView.setAdUnitId(adUnitId);
        return adView;
    }

    public ImageView obtainImg(FentazaBaseApp app) {
        int[] resImgs = { app.getResImgViewAd1(), app.getResImgViewAd2(), app.getResImgViewAd3() };
        ImageView imgView = new ImageView(_activity);
        // nextInt(3) yields 0, 1 or 2, so each filler drawable is equally likely.
        imgView.setImageResource(resImgs[new Random().nextInt(resImgs.length)]);
        return imgView;
    }
}
