package com.fentaza.geografiadeespana;

import android.os.Bundle;

import base.FentazaBaseApp;

import com.fentaza.question.activity.BaseHome;

public class Home extends BaseHome {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Datos que necesitamos para la ejecución correcta del programa...
        FentazaBaseApp _appContext = (FentazaBaseApp) getApplication();
        // Unlike the other activities, Home sets the data every time, not only when getFbAppId is
        // null.
        _appContext.setAllInitData(getResources().getString(R.string.admobBanner),R.drawable.ad1, R.drawable.ad2, R.drawable.ad3, getResources().getString(R.string.fbAppId), R.xml.app_tracker);

        //Imagenes para mostrar en el Home
        _imgHome = getResources().getDrawable(R.drawable.img_home);
        _imgLogo = getResources().getDrawable(R.drawable.logo);

        //Establecemos las distintas referencias que necesitamos para ejecutar correctamente en este caso en concreto el juego
        setSettingsClass(Settings.class);
        setHighScoreClass(HighScore.class);
        setTopicSelectionClass(TopicSelection.class);
        setQuestionActivityClass(QuestionActivity.class);

        // super runs last so the base class sees the images and classes set above.
        super.onCreate(savedInstanceState);
    }

}
