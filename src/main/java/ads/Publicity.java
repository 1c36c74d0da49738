/*
 * Shows a banner in the given layout. If Utils reports a network and nothing has loaded yet, it
 * builds an ad view for the app's configured ad unit, attaches it, and listens to it as its own
 * AdListener. Without a network, or when building or requesting the ad throws, or when the ad
 * fails before loading, a filler image from Utils is shown instead. The bLoaded flag is shared by
 * all these paths, and Destroy clears it. The owning activity forwards Resume, Pause and Destroy
 * from its lifecycle.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import base.FentazaBaseApp;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import util.Utils;

public class Publicity extends AdListener {

    protected PublisherAdView _adView = null;
    private ImageView _imgView = null;

    private ViewGroup _layout;
    private Context _context;
    private FentazaBaseApp _appContext;

    private Utils _ut;

    Boolean bLoaded = false;

    public Publicity(Activity activity, ViewGroup layout) {
        _ut = new Utils(activity);
        _layout = layout;
        _context = activity;
        _appContext = (FentazaBaseApp) activity.getApplicationContext();
    }

    public void LoadPublicity() {
        if (ShowPublicity()) {
            if (_ut.bNetwork && !bLoaded) {
                try {
                    //Cargamos la publicidad si hay conexión y no hay anuncio
                    _adView = _ut.obtainAd(_appContext.getDfpAd());
                    _adView.setAdListener(this);

                    _layout.addView(_adView);

                    //Solicitamos el anuncio
                    _adView.loadAd(new PublisherAdRequest.Builder().build());
                } catch (Exception ex) {
                    // An exception while obtaining, attaching or requesting the ad falls back to a
                    // filler image, and loadAlternativeAd first removes any view that was already
                    // attached.
                    loadAlternativeAd();
                }
            } else {
                //Si no tenemos conexion mostramos una de las imagenes de relleno.
                _imgView = _ut.obtainImg(_appContext);

                _layout.addView(_imgView);
                bLoaded = true;
            }
        }
    }

    public boolean ShowPublicity() {
        return true;
    }

    public void Resume() {
        if (_adView != null)
            _adView.resume();
    }

    public void Pause() {
        if (_adView != null)
            _adView.pause();
    }

    public void Destroy() {
        if (_adView != null) {
            _adView.removeAllViews();
            _adView.destroy();
        }
        if (_imgView != null) {
            _layout.removeView(_imgView);
            _imgView = null;
        }

        // Clearing the flag lets a later LoadPublicity call request a new ad.
        bLoaded = false;
    }

    @Override
    public void onAdLoaded() {
        bLoaded = true;
    }

    /**
     * A failure reported after an ad has already loaded keeps the current ad, so only a failure
     * before the first load switches to a filler image.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        //Si no se ha mostrado el anuncio cargamos uno de los de relleno.
        if (bLoaded == false)
            loadAlternativeAd();
    }

    private void loadAlternativeAd() {
        // The view is removed and destroyed before being set to null, so Resume, Pause and Destroy
        // never reach a discarded ad view.
        if (_adView != null) {
            //Si el anuncio no se ha mostrado lo borramos.
            _layout.removeView(_adView);
            _adView.destroy();
            _adView = null;
        }

        //Mostramos una de las imagenes de relleno
        _imgView = _ut.obtainImg(_appContext);

        _layout.addView(_imgView);

        // Marking the banner as loaded stops a later onAdFailedToLoad from adding a second filler
        // image.
        bLoaded = true;
    }

}
