/*
 * Base for the app's activities. It initialises the Facebook SDK on create and sends Analytics
 * screen views through the application's cached tracker. It also owns an optional Publicity banner
 * and forwards pause, resume and destroy to it. Each pause and resume also reports app
 * deactivation or activation to Facebook with the configured app id.
 */
package base;

import ads.Publicity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class BaseActivity extends Activity {

    public Publicity _pub;

    public Tracker _tracker;

    public void sendScreenView(String screenName){
        // Get tracker.
        FentazaBaseApp app = (FentazaBaseApp) getApplication();
        // getTracker creates the tracker from this resource id on first use, then returns the same
        // cached one, so a different id passed later is ignored.
        _tracker = app.getTracker(FentazaBaseApp.TrackerName.APP_TRACKER,app.getResTrackingId());

        // Set screen name.
        _tracker.setScreenName(screenName);

        // Send a screen view.
        _tracker.send(new HitBuilders.AppViewBuilder().build());
    }

    /**
     * Each call builds a new Publicity and replaces _pub, so only the most recent banner receives
     * the lifecycle calls below.
     */
    public void loadAd(ViewGroup layout) {
        _pub = new Publicity(this, layout);
        _pub.LoadPublicity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Inicializamos facebook
        FacebookSdk.sdkInitialize(getApplicationContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        // _pub stays null until loadAd runs, so activities without a banner skip the forwarding.
        if (_pub != null)
            _pub.Pause();

        // Log deactivation of the app for AppEventsLogger tracking
        AppEventsLogger.deactivateApp(this, ((FentazaBaseApp)getApplication()).getFbAppId());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (_pub != null)
            _pub.Resume();

        // Log activation of the app for AppEventsLogger tracking
        AppEventsLogger.activateApp(this, ((FentazaBaseApp)getApplication()).getFbAppId());
    }

    @Override
    public void onDestroy() {
        if (_pub != null)
            _pub.Destroy();

        super.onDestroy();
    }
}
