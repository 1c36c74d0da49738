/*
 * Fills the shared app data from resources if no Facebook app id is stored yet. It then sets Home
 * and HighScore as the targets of the base results screen before the base onCreate runs.
 */
package com.fentaza.geografiadeespana;

import android.os.Bundle;

import base.FentazaBaseApp;

import com.fentaza.question.activity.BaseResults;

public class Results extends BaseResults {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
      //Datos que necesitamos para la ejecución correcta del programa...
      FentazaBaseApp _appContext = (FentazaBaseApp) getApplication();
      // A null id means setAllInitData has not run yet, because the field starts null.
      if(_appContext.getFbAppId() == null) {
          _appContext.setAllInitData(getResources().getString(R.string.admobBanner), R.drawable.ad1, R.drawable.ad2, R.drawable.ad3, getResources().getString(R.string.fbAppId), R.xml.app_tracker);
      }

      // Both targets are set first so they are in place when super.onCreate runs.
      setHomeClass(Home.class);
      setHighScoreClass(HighScore.class);
    super.onCreate(savedInstanceState);
  }
}
