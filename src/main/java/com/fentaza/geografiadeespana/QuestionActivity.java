package com.fentaza.geografiadeespana;

import android.os.Bundle;
import android.preference.PreferenceManager;

import base.FentazaBaseApp;

import com.fentaza.question.activity.BaseQuestionActivity;

public class QuestionActivity extends BaseQuestionActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {

      //Datos que necesitamos para la ejecución correcta del programa...
      FentazaBaseApp _appContext = (FentazaBaseApp) getApplication();
      // Sets the app data only if it is missing in this process. This must happen before
      // super.onCreate.
      if(_appContext.getFbAppId() == null) {
          _appContext.setAllInitData(getResources().getString(R.string.admobBanner), R.drawable.ad1, R.drawable.ad2, R.drawable.ad3, getResources().getString(R.string.fbAppId), R.xml.app_tracker);
      }

      // The interstitial unit id must be set before super.onCreate.
      setInterstitialAd(getString(R.string.admob_interstitial));

      setResultsClass(Results.class);

      // parseInt throws NumberFormatException if the appId string is not an integer.
      setAppId(Integer.parseInt(getResources().getString(R.string.appId)));
      // The answer-button sound as chosen in Settings, read before super.onCreate builds the sound pool.
      bSoundButtonEnabled = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(Settings.SOUND, true);
    super.onCreate(savedInstanceState);
  }




}
