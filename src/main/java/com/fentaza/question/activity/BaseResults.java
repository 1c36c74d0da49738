/*
 * Shows the result of a finished quiz from the POINTS extra and offers buttons to open the
 * high-score screen or go home. Right and wrong counts are worked out by treating the quiz as ten
 * questions worth ten points each. The two target activity classes come from public setters and
 * must be set before either button is used.
 */
package com.fentaza.question.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;

import com.fentaza.fentaza_question_lib.R;

public class BaseResults extends BaseActivity {

	protected int points = 0;
	protected int rightAnswers = 0;
	protected int wrongAnswers = 0;

    public Class<?> _homeClass;
    public Class<?> _highScoreClass;

    public void setHomeClass(Class<?> homeClass) {
        this._homeClass = homeClass;
    }
    public void setHighScoreClass(Class<?> highScoreClass) {
        this._highScoreClass = highScoreClass;
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.results);
        
        points = getIntent().getIntExtra("POINTS", 0);
        // 70 points gives 7 right and 3 wrong; a missing extra gives 0 and 10.
        rightAnswers = points / 10;
        wrongAnswers = 10 - rightAnswers;
        
        TextView txtRightAnswers = (TextView) findViewById(R.id.txtRightAnswers);
        TextView txtWrongAnswers = (TextView) findViewById(R.id.txtWrongAnswers);
        TextView txtPoints = (TextView) findViewById(R.id.txtPoints);
        txtRightAnswers.setText(new StringBuilder().append(rightAnswers).append(" \nCorrectas").toString());
        txtWrongAnswers.setText(new StringBuilder().append(wrongAnswers).append(" \nIncorrectas").toString());
        txtPoints.setText("Ganaste \n" + points + " Puntos");

		sendScreenView("Results");
        
        loadAd((LinearLayout) findViewById(R.id.lytResults));
    }
    
    public void openHighScore(View view) {
        Intent intent = new Intent(this, _highScoreClass);
        startActivity(intent);
    }

    public void home(View view) {
        Intent intent = new Intent(this, _homeClass);
        // If the home activity is already in the task, CLEAR_TOP closes every activity above it,
        // this results screen included.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
