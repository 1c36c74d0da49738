package base;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Actividad base con anuncio intersticial.
 * En toda la aplicación sólo habrá un anuncio intersticial
 */
public class BaseActivityInterstitial extends BaseActivity {

    /**
     * Static, so one interstitial is shared by every activity in the process.
     */
    private static InterstitialAd _interstitial = null;
    private boolean _bShowPublicity = true;

    private String _adUnitId = "";

    public void SetAdUnitId(String adUnitId) {
        _adUnitId = adUnitId;
    }

    public InterstitialAd getInterstitial() {
        return _interstitial;
    }

    /**
     * Requires loadAd to have run first, since _pub is read. SetAdUnitId must be called before the
     * first call, because the unit id is set only when the interstitial is created.
     */
    public void loadAdInterstitial(Context mContext) {
        _bShowPublicity = _pub.ShowPublicity();

        if (_bShowPublicity == true) {
            //Si el anuncio se lanza por primera vez
            if (_interstitial == null) {
                //Creamos un nuevo anuncio intersticial
                _interstitial = new InterstitialAd(getApplicationContext());
                _interstitial.setAdUnitId(_adUnitId);
            }

            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                _interstitial.loadAd(adRequest);
            } catch (Exception ex) {
                //Si ocurre algún error no hacemos nada
            }
        }
    }

    /**
     * Only valid after loadAdInterstitial has created the interstitial. Until then _interstitial
     * is null.
     */
    public static void showInterstitial() {
        if (_interstitial.isLoaded()) {
            _interstitial.show();
        }
    }

    public boolean isInterstitialLoaded() {
        return _interstitial.isLoaded();
    }
}
