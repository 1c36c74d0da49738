/*
 * Shows the answer-sound checkbox and saves each tap to the default preferences. onCreate fills
 * the app's shared init data when needed, builds the layout, sets the box from the stored flag,
 * reports the screen and loads the banner into lytSettings.
 */
package com.fentaza.geografiadeespana;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import base.BaseActivity;
import base.FentazaBaseApp;

/**
 * Settings: the answer-button sound, kept in the default preferences under "sound".
 */
public class Settings extends BaseActivity {
    public static final String SOUND = "sound";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Datos que necesitamos para la ejecución correcta del programa...
        FentazaBaseApp _appContext = (FentazaBaseApp) getApplication();
        // The init data is filled only while no Facebook app id is set, so a later visit keeps
        // what is already there. This runs before super.onCreate.
        if(_appContext.getFbAppId() == null) {
            _appContext.setAllInitData(getResources().getString(R.string.admobBanner), R.drawable.ad1, R.drawable.ad2, R.drawable.ad3, getResources().getString(R.string.fbAppId), R.xml.app_tracker);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        // The key defaults to true, so sound is on until the box is first cleared.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        ((CheckBox) findViewById(R.id.chkSound)).setChecked(preferences.getBoolean(SOUND, true));
        sendScreenView("Settings");
        loadAd((LinearLayout) findViewById(R.id.lytSettings));
    }

    public void clickSound(View v) {
        // The clicked view's state after the toggle is stored, and commit writes it before
        // returning.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                .putBoolean(SOUND, ((CheckBox) v).isChecked()).commit();
    }
}
