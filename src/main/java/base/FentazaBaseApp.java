package base;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * Appliction class propia que nos permitirá pasar datos entre distintas actividades
 */
public class FentazaBaseApp extends Application {

    //Variable utilizada para controlar si se muestra publiciad o no
    private boolean _showPublicity = true;
    //Variable utilizada para controlar si la compra ha sido verificada
    private boolean _showPublicityVerified = false;

    private String _dfpAd = "";

    private int _resImgViewAd1;
    private int _resImgViewAd2;
    private int _resImgViewAd3;

    /**
     * Null until setAllInitData runs. Activities test it to decide whether the init data still has
     * to be set, so a null fbAppId makes every activity set the data again.
     */
    private String _fbAppId = null;

    /**
     * Resource id of the Analytics tracker configuration, passed to newTracker.
     */
    private int _resTrackingId;

    @Override
    public void onCreate() {
        // Handler genérico: las excepciones del hilo AdWorker solo se
        // registran en logcat; el resto se pasan al handler por defecto.
        super.onCreate();
        // The previous handler is captured before it is replaced, so exceptions from other threads
        // still reach it.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread
                .getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread thread, Throwable ex) {

                // Exceptions on threads whose name starts with "AdWorker" are only logged. That
                // thread ends, but the process is not killed.
                if (thread.getName().startsWith("AdWorker")) {
                    // Error al publicar desde el Thread AdWorker
                    Log.w("ADMOB", "AdWorker thread thrown an exception.", ex);

                } else {
                    // Without a previous handler, the exception is rethrown wrapped.
                    if (defaultHandler != null) {
                        defaultHandler.uncaughtException(thread, ex);
                    } else {

                        // Sin handler por defecto solo queda lanzar una excepcion
                        throw new RuntimeException(
                                "No default uncaught exception handler.", ex);
                    }
                }

            }
        });

    }

    /* Insertamos toda la información inicial para que todas las clases puede acceder sin problemas */
    public void setAllInitData(String dfpAd, int resImgViewAd1,int resImgViewAd2, int resImgViewAd3, String fbAppId, int resTrackingId){
        // All ad, Facebook and tracking data is set in one call. Activities call it at the start
        // of onCreate, before super.onCreate.
        _dfpAd = dfpAd;
        _resImgViewAd1 = resImgViewAd1;
        _resImgViewAd2 = resImgViewAd2;
        _resImgViewAd3 = resImgViewAd3;
        _fbAppId = fbAppId;
        _resTrackingId = resTrackingId;
    }

    /* Getters & Setters */
    public void setShowPublicity(boolean val){
        _showPublicity = val;
    }

    public boolean getShowPublicity(){
        return _showPublicity;
    }

    public void setShowPublicityVerified(boolean val){
        _showPublicityVerified = val;
    }

    public boolean getShowPublicityVerified(){
        return _showPublicityVerified;
    }

    public void setDfpAd(String dfpAd){
        _dfpAd = dfpAd;
    }

    public String getDfpAd(){
        return _dfpAd;
    }

    public void setResImgViewAd1(int resImgViewAd1){
        _resImgViewAd1 = resImgViewAd1;
    }

    public int getResImgViewAd1(){
        return _resImgViewAd1;
    }

    public void setResImgViewAd2(int resImgViewAd2){
        _resImgViewAd2 = resImgViewAd2;
    }

    public int getResImgViewAd2(){
        return _resImgViewAd2;
    }

    public void setResImgViewAd3(int resImgViewAd3){
        _resImgViewAd3 = resImgViewAd3;
    }

    public int getResImgViewAd3(){
        return _resImgViewAd3;
    }

    public void setFbAppId(String fbAppId){
        _fbAppId = fbAppId;
    }

    public String getFbAppId(){
        return _fbAppId;
    }

    /* Google Analitycs*/

    public void setResTrackingId(int val) { _resTrackingId = val;}

    public int getResTrackingId() { return _resTrackingId;}

    //Seccion para reflejar el tracking de Google Analytics
    public enum TrackerName {
        APP_TRACKER, // Tracker used only in this app.
    }

    /**
     * Read and written only inside the synchronized getTracker.
     */
    HashMap<TrackerName,Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * Lazily creates one tracker per name. Later calls return the cached tracker even if
     * resTrackingId differs. Advertising id collection is enabled only at creation.
     */
    synchronized public Tracker getTracker(TrackerName trackerId, int resTrackingId) {
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t = analytics.newTracker(resTrackingId);
            t.enableAdvertisingIdCollection(true);
            mTrackers.put(trackerId, t);

        }
        return mTrackers.get(trackerId);
    }
}
