/*
 * Shows the saved high-score table. onCreate reads the "highscores" string from the default shared
 * preferences and parses it with Utils.loadHighScore into HighScoreItem entries. It then adds one
 * row per entry, in list order, to the top layout; each row is built by
 * Utils.getLinearLayoutPosition from the name, points, time and id. Finally it reports a screen
 * view and loads a banner ad.
 */
package com.fentaza.question.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import base.BaseActivity;

import com.fentaza.fentaza_question_lib.R;
import com.fentaza.question.HighScoreItem;
import com.fentaza.question.Utils;

import java.util.ArrayList;

public class BaseHighScore extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.high_score);
        
        LinearLayout lytHighScore = (LinearLayout) findViewById(R.id.lytHighScoreTop);
        
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String sHighScores = preferences.getString("highscores", "");
		// A missing or empty preference skips parsing and leaves the table empty; a null list from
		// loadHighScore does the same.
		if (!sHighScores.isEmpty()) {
			Utils ut = new Utils();
			ArrayList<HighScoreItem> lHighScore = ut.loadHighScore(sHighScores);
			if (lHighScore != null) {
				for (int i = 0; i < lHighScore.size(); i++) {
					lytHighScore.addView(Utils.getLinearLayoutPosition(getApplicationContext(), 
							lHighScore.get(i).getName(), 
							lHighScore.get(i).getPoints(), 
							lHighScore.get(i).getTime(), 
							lHighScore.get(i).getId()));
				}
			}
		}
		
		sendScreenView("HighScore");
		
		//Ad Banner
		loadAd((LinearLayout) findViewById(R.id.lytHighScore));
        
	}
}
