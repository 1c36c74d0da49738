package com.fentaza.question.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import base.BaseActivity;
import com.fentaza.fentaza_question_lib.R;

/**
 * Home screen: the app's images and the buttons to play, to the high scores and to the settings.
 * The images and classes are set by the app before super.onCreate.
 */
public class BaseHome extends BaseActivity {
    public Drawable _imgHome;
    public Drawable _imgLogo;
    public Class<?> _settingsClass;
    public Class<?> _highScoreClass;
    public Class<?> _topicSelectionClass;
    public Class<?> _questionActivityClass;

    public void setSettingsClass(Class<?> settingsClass) {
        this._settingsClass = settingsClass;
    }

    public void setHighScoreClass(Class<?> highScoreClass) {
        this._highScoreClass = highScoreClass;
    }

    public void setTopicSelectionClass(Class<?> topicSelectionClass) {
        this._topicSelectionClass = topicSelectionClass;
    }

    public void setQuestionActivityClass(Class<?> questionActivityClass) {
        this._questionActivityClass = questionActivityClass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        ((ImageView) findViewById(R.id.imgHome)).setImageDrawable(_imgHome);
        ((ImageView) findViewById(R.id.imgLogo)).setImageDrawable(_imgLogo);
        sendScreenView("Home");
        loadAd((LinearLayout) findViewById(R.id.lytHome));
    }

    /**
     * The topic selection gets the question class, which starts the round of the chosen topic.
     */
    public void play(View view) {
        Intent intent = new Intent(this, _topicSelectionClass);
        intent.putExtra(BaseTopicSelection.QUESTION_ACTIVITY_CLASS, _questionActivityClass);
        startActivity(intent);
    }

    public void openHighScore(View view) {
        startActivity(new Intent(this, _highScoreClass));
    }

    public void openSettings(View view) {
        startActivity(new Intent(this, _settingsClass));
    }
}
