package com.fentaza.geografiadeespana;

import android.os.Bundle;

import base.FentazaBaseApp;

import com.fentaza.question.activity.BaseHighScore;

public class HighScore extends BaseHighScore {

  /** Called when the activity is first created. */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Datos que necesitamos para la ejecución correcta del programa...
      FentazaBaseApp _appContext = (FentazaBaseApp) getApplication();
      // A null fbAppId means the app data has not been set in this process, for example when this
      // screen opens without Home having run. It is set before super.onCreate.
      if(_appContext.getFbAppId() == null) {
          _appContext.setAllInitData(getResources().getString(R.string.admobBanner), R.drawable.ad1, R.drawable.ad2, R.drawable.ad3, getResources().getString(R.string.fbAppId), R.xml.app_tracker);
      }

    super.onCreate(savedInstanceState);
  }

}
