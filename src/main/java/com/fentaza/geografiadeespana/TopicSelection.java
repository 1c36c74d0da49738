/*
 * Fills the shared app data from resources if it is missing, then passes the numeric app id to the
 * base topic screen before its onCreate runs.
 */
package com.fentaza.geografiadeespana;

import android.os.Bundle;

import base.FentazaBaseApp;

import com.fentaza.question.activity.BaseTopicSelection;

public class TopicSelection extends BaseTopicSelection {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Datos que necesitamos para la ejecución correcta del programa...
        FentazaBaseApp _appContext = (FentazaBaseApp) getApplication();
        if(_appContext.getFbAppId() == null) {
            _appContext.setAllInitData(getResources().getString(R.string.admobBanner), R.drawable.ad1, R.drawable.ad2, R.drawable.ad3, getResources().getString(R.string.fbAppId), R.xml.app_tracker);
        }

        // parseInt throws NumberFormatException when the appId string is not a plain integer,
        // which ends onCreate before super.onCreate is called.
        setAppId(Integer.parseInt(getResources().getString(R.string.appId)));
        super.onCreate(savedInstanceState);
    }

}
