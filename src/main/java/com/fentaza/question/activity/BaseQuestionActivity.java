/*
 * Runs a ten-round quiz on one topic read from an XML asset. onCreate takes the topic, points,
 * time and used question ids from the intent, then calls loadQuestion. loadQuestion picks a
 * question plus three distinct decoy questions, puts their answers on the four buttons and starts
 * a countdown. clickOption scores a pick, and clickNext loads the next round. After round ten,
 * clickNext shows an interstitial if one is loaded; closing it, or its absence, leads to
 * goToFinalPage. goToFinalPage may ask for a high-score name before opening the results class. The
 * app id, interstitial unit and results class come from the public setters and must be set before
 * onCreate runs.
 */
package com.fentaza.question.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivityInterstitial;

import com.google.android.gms.ads.AdListener;
import com.fentaza.fentaza_question_lib.R;
import com.fentaza.question.HighScoreItem;
import com.fentaza.question.Question;
import com.fentaza.question.ReadXmlFile;
import com.fentaza.question.Topic;
import com.fentaza.question.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class BaseQuestionActivity extends BaseActivityInterstitial {

	/**
	 * Compared with 1 in loadQuestion to turn on the topic-4 pairing of questions 4 and 5.
	 */
	public int _appId;
	public String _interstitialAd;
	/**
	 * Activity started by goToFinalPage with POINTS and TIME extras.
	 */
	public Class<?> _resultsClass;

	/**
	 * Each button gets its own Animation instance, so the four staggered fades do not share one
	 * object.
	 */
	protected Animation animAlpha400_1;
	protected Animation animAlpha400_2;
	protected Animation animAlpha400_3;
	protected Animation animAlpha400_4;

	/**
	 * Picks the asset file: topic 3 reads "topic3.xml".
	 */
	protected int topicId = 0;
	/**
	 * Round counter, 1 to 10; clickNext and goToFinalPage both compare it with 10.
	 */
	protected int questionNumber = 0;
	/**
	 * Grows by 10 for each right answer, so ten rounds give at most 100 more than the starting
	 * extra.
	 */
	protected int points = 0;
	/**
	 * Total seconds spent answering, added to in clickOption; rounds that time out add nothing.
	 */
	protected int time = 0;
	/**
	 * Comma-separated ids of questions already used as the correct question, so later rounds do
	 * not repeat them.
	 */
	protected String questionIds = "";
	protected CountDownTimer mCountDownTimer = null;

	protected ImageView imgQuestion = null;
	protected TextView txtQuestion = null;
	protected TextView txtTitleQuestion = null;
	protected TextView txtQuestionNumber = null;
	protected TextView txtTime;
	protected TextView txtRightWrong;
	protected LinearLayout lytFinalAnswer;
	/**
	 * Button (1 to 4) holding the correct answer; 0 until the first question loads, and
	 * showRightAnswer then highlights nothing.
	 */
	protected int iRightAnswer = 0;

	protected Button btnOpt1;
	protected Button btnOpt2;
	protected Button btnOpt3;
	protected Button btnOpt4;

	protected Typeface fontQuestion;
	protected Typeface fontAnswer;
	
	protected AudioManager audioManager;
	protected float actVolume;
	protected float maxVolume;
	protected float volume;
	/**
	 * bSoundButtonLoaded turns true in the SoundPool load listener, and the click sound plays only
	 * once it is true.
	 */
	protected boolean bSoundButtonEnabled=true;
	protected boolean bSoundButtonLoaded=false;
	protected SoundPool sp = null;
	protected int soundButtonID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		actVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Playback level as a fraction of the maximum: a music volume of 6 out of 15 gives 0.4 for
		// both channels.
		volume = actVolume / maxVolume;
		// Hardware volume keys then adjust the music stream that the SoundPool plays on.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.question);

		// onResume calls this again; the null check in verifySoundPool stops a second pool being
		// built at startup.
		verifySoundPool(this);
		
		// Font type
		fontQuestion = Typeface.createFromAsset(getAssets(),
				"fonts/ANTIQ2.TTF");
		fontAnswer = Typeface.createFromAsset(getAssets(),
				"fonts/MontRoyal.ttf");

		animAlpha400_1 = AnimationUtils.loadAnimation(this,
				R.anim.anim_alpha_400);
		animAlpha400_2 = AnimationUtils.loadAnimation(this,
				R.anim.anim_alpha_400);
		animAlpha400_3 = AnimationUtils.loadAnimation(this,
				R.anim.anim_alpha_400);
		animAlpha400_4 = AnimationUtils.loadAnimation(this,
				R.anim.anim_alpha_400);

		// Function that catches the values sent in the intent
		topicId = getIntent().getIntExtra("TOPIC_ID", 0);

		// Each new activity starts at round 1, while points and time carry over from the extras
		// and default to 0.
		questionNumber = 1;
		points = getIntent().getIntExtra("POINTS", 0);
		time = getIntent().getIntExtra("TIME", 0);

		if (getIntent().getStringExtra("QUESTION_IDS") != null)
			questionIds = getIntent().getStringExtra("QUESTION_IDS");
		
		txtTitleQuestion = (TextView) findViewById(R.id.txtTitleQuestion);
		txtQuestionNumber = (TextView) findViewById(R.id.txtQuestionNumber);
		lytFinalAnswer = (LinearLayout) findViewById(R.id.lytFinalAnswer);
		txtTime = (TextView) findViewById(R.id.txtTime);
		txtRightWrong = (TextView) findViewById(R.id.txtRightWrong);
		txtRightWrong.setShadowLayer(5, 1, 1, Color.WHITE);
		txtRightWrong.setTypeface(fontAnswer);

		btnOpt1 = (Button) findViewById(R.id.btnOpt1);
		btnOpt2 = (Button) findViewById(R.id.btnOpt2);
		btnOpt3 = (Button) findViewById(R.id.btnOpt3);
		btnOpt4 = (Button) findViewById(R.id.btnOpt4);

		// enableAnswers only posts delayed runnables (200 to 800 ms). loadQuestion then hides the
		// buttons right away, so they fade back in after their new answers are set.
		enableAnswers();
		loadQuestion();
		
		sendScreenView("Question");

		loadAd((LinearLayout) findViewById(R.id.lytQuestionMain));
		// The unit id must be set before loadAdInterstitial. The close listener makes the
		// interstitial the path to the final page.
		SetAdUnitId(_interstitialAd);
		loadAdInterstitial(this);
		getInterstitial().setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				goToFinalPage();
			}
		});
	}
	
	public void setInterstitialAd(String interstitialAd) {
		this._interstitialAd = interstitialAd;
	}
	
	public void setResultsClass(Class<?> resultsClass) {
		this._resultsClass = resultsClass;
	}
	
	public void setAppId(int appId) {
		this._appId = appId;
	}

	private void loadQuestion() {
		// Shown as "Pregunta 3 de 10" on round three.
		txtQuestionNumber.setText("Pregunta " + questionNumber + " de 10");
		hideButtons();
		try {
			XmlPullParserFactory pullParserFactory = XmlPullParserFactory
					.newInstance();
			XmlPullParser parser = pullParserFactory.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			ReadXmlFile xmlReader = new ReadXmlFile();
			// The parser reads this stream into a Topic that holds the title, type and question
			// list.
			String sFileName = "topic" + topicId + ".xml";
			InputStream inputStream = getResources().getAssets().open(
					sFileName);
			parser.setInput(inputStream, null);
			Topic topic = xmlReader.readTopic(parser);
			inputStream.close();
			
			txtTitleQuestion.setText(topic.getTitle());

			Random r = new Random();

			// An empty questionIds splits into one empty string, which is why the loop below
			// checks isEmpty before parseInt.
			String[] lQuestionIds = questionIds.split(",");
			ArrayList<Integer> lCurrentQuestions = new ArrayList<Integer>();

			// Initialize the four questions
			Question question1 = null;
			Question question2 = null;
			Question question3 = null;
			Question question4 = null;
			boolean bFound;
			// Draws at random until a question's id is not in questionIds. An empty question list
			// makes nextInt throw, and the loop ends only if some question is still unused.
			while (question1 == null) {
				Question temp = topic.getQuestions().get(
						r.nextInt(topic.getQuestions().size()));
				bFound = false;
				for (int i = 0; i < lQuestionIds.length; i++) {
					if (!lQuestionIds[i].isEmpty()
							&& Integer.parseInt(lQuestionIds[i]) == temp
									.getId())
						bFound = true;
				}
				if (!bFound) {
					question1 = temp;
					lCurrentQuestions.add(question1.getId());
					// In topic 4 of app 1, questions 4 and 5 exclude each other
					if (topicId == 4 && _appId == 1) {
						if (question1.getId() == 4 && topicId == 4)
							lCurrentQuestions.add(5);
						if (question1.getId() == 5 && topicId == 4)
							lCurrentQuestions.add(4);
					}
					// For example, "3,8" with question 12 becomes "3,8,12".
					if (questionIds.isEmpty())
						questionIds = String.valueOf(question1.getId());
					else
						questionIds = questionIds + "," + question1.getId();
				}
			}
			// Each decoy must differ only from ids chosen this round, so a previous round's
			// correct question can be a decoy. The topic needs at least four distinct ids, or five
			// when the pairing applies. The Integer from the list unboxes, so == compares numbers.
			while (question2 == null) {
				Question temp = topic.getQuestions().get(
						r.nextInt(topic.getQuestions().size()));
				bFound = false;
				for (int i = 0; i < lCurrentQuestions.size(); i++) {
					if (lCurrentQuestions.get(i) == temp.getId())
						bFound = true;
				}
				if (!bFound) {
					question2 = temp;
					lCurrentQuestions.add(question2.getId());
				}
			}
			while (question3 == null) {
				Question temp = topic.getQuestions().get(
						r.nextInt(topic.getQuestions().size()));
				bFound = false;
				for (int i = 0; i < lCurrentQuestions.size(); i++) {
					if (lCurrentQuestions.get(i) == temp.getId())
						bFound = true;
				}
				if (!bFound) {
					question3 = temp;
					lCurrentQuestions.add(question3.getId());
				}
			}
			while (question4 == null) {
				Question temp = topic.getQuestions().get(
						r.nextInt(topic.getQuestions().size()));
				bFound = false;
				for (int i = 0; i < lCurrentQuestions.size(); i++) {
					if (lCurrentQuestions.get(i) == temp.getId())
						bFound = true;
				}
				if (!bFound) {
					question4 = temp;
					lCurrentQuestions.add(question4.getId());
				}
			}

			// Choose which button will hold the correct answer
			switch (r.nextInt(4)) {
			case 0:
				// if rand vale is zero, then answers 1 will be the correct
				iRightAnswer = 1;
				btnOpt1.setText(question1.getAnswer());
				btnOpt1.setTag(1);
				btnOpt2.setText(question2.getAnswer());
				btnOpt2.setTag(0);
				btnOpt3.setText(question3.getAnswer());
				btnOpt3.setTag(0);
				btnOpt4.setText(question4.getAnswer());
				btnOpt4.setTag(0);
				break;
			case 1:
				iRightAnswer = 2;

				btnOpt1.setText(question2.getAnswer());
				btnOpt1.setTag(0);
				btnOpt2.setText(question1.getAnswer());
				btnOpt2.setTag(1);
				btnOpt3.setText(question3.getAnswer());
				btnOpt3.setTag(0);
				btnOpt4.setText(question4.getAnswer());
				btnOpt4.setTag(0);
				break;
			case 2:
				iRightAnswer = 3;

				btnOpt1.setText(question3.getAnswer());
				btnOpt1.setTag(0);
				btnOpt2.setText(question2.getAnswer());
				btnOpt2.setTag(0);
				btnOpt3.setText(question1.getAnswer());
				btnOpt3.setTag(1);
				btnOpt4.setText(question4.getAnswer());
				btnOpt4.setTag(0);
				break;
			case 3:
				iRightAnswer = 4;

				btnOpt1.setText(question4.getAnswer());
				btnOpt1.setTag(0);
				btnOpt2.setText(question2.getAnswer());
				btnOpt2.setTag(0);
				btnOpt3.setText(question3.getAnswer());
				btnOpt3.setTag(0);
				btnOpt4.setText(question1.getAnswer());
				btnOpt4.setTag(1);
				break;
			}

			// Type 1 shows the question text. Type 2 shows the drawable whose resource name is the
			// question text. Any other type shows neither.
			switch (topic.getType()) {
			case 1: // Text
				RelativeLayout lytQuestionText = (RelativeLayout) findViewById(R.id.lytQuestionText);
				lytQuestionText.setVisibility(View.VISIBLE);
				txtQuestion = (TextView) findViewById(R.id.txtQuestion);
				txtQuestion.setTypeface(fontQuestion);
				txtQuestion.setText(question1.getText());
				break;
			case 2:// Image
				RelativeLayout lytQuestionImage = (RelativeLayout) findViewById(R.id.lytQuestionImage);
				lytQuestionImage.setVisibility(View.VISIBLE);
				imgQuestion = (ImageView) findViewById(R.id.imgQuestion);
				imgQuestion.setImageResource(getResources().getIdentifier(question1.getText(), 
						"drawable", getPackageName()));
				break;
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A 21-second countdown ticking each second. Integer division drops the remainder, so
		// 20,998 ms left shows as 20.
		mCountDownTimer = new CountDownTimer(21000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				int iSeg = (int) (millisUntilFinished / 1000);
				txtTime.setText(Integer.toString(iSeg));
			}

			@Override
			public void onFinish() {
				txtTime.setText("0");
				disableAnswers();
				lytFinalAnswer.setVisibility(View.VISIBLE);
				txtRightWrong.setText("¡FIN DE TIEMPO!");
				txtRightWrong
						.setTextColor(Color.parseColor("#B20000"));
				showRightAnswer();
			}
		}.start();
	}

	/**
	 * INVISIBLE keeps each button's space in the layout while new answers are set.
	 */
	private void hideButtons() {
		btnOpt1.setVisibility(View.INVISIBLE);
		btnOpt2.setVisibility(View.INVISIBLE);
		btnOpt3.setVisibility(View.INVISIBLE);
		btnOpt4.setVisibility(View.INVISIBLE);
	}

	protected void goToFinalPage() {
		// Does nothing before the tenth round; clickNext and the interstitial's close listener
		// both call it.
		if (questionNumber >= 10) {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			String sHighScore = preferences.getString("highscores", "");
			ArrayList<HighScoreItem> lHighScore = null;
			// lHighScore stays null when nothing is saved yet, and Utils.isHighScore receives that
			// null.
			if (!sHighScore.isEmpty())
				lHighScore = new Utils().loadHighScore(sHighScore);
			if (new Utils().isHighScore(lHighScore, points, time)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("¡Excelente puntaje!");
				builder.setMessage("Ingresa tu nombre");
				// Create a text box
				final EditText input = new EditText(this);
				input.setInputType(InputType.TYPE_CLASS_TEXT);
				// Names are cut to 15 characters as they are typed.
				input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15)});
				builder.setView(input);
				builder.setPositiveButton("Aceptar",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Commas and semicolons are removed before the name is stored. If
								// nothing is left, nothing is saved and no results screen opens.
								String sUserName = String.valueOf(input.getText()).replace(",", "");
								sUserName = sUserName.replace(";", "");
								if (!sUserName.isEmpty()) {
									Utils ut = new Utils();
									SharedPreferences.Editor editor = preferences.edit();
									// Re-reads the preference at click time and adds the entry
									// with this topic; commit writes the change synchronously.
									editor.putString("highscores", ut.highScoreToString(ut.addHighScore(
											ut.loadHighScore(preferences.getString("highscores","")),
											sUserName, points, time, topicId)));
									editor.commit();
									Intent intent = new Intent(
											getApplicationContext(),
											_resultsClass);
									intent.putExtra("POINTS", points);
									intent.putExtra("TIME", time);
									startActivity(intent);
									finish();
								}
							}
						});
				// Cancel skips saving but still opens the results screen.
				builder.setNegativeButton("Cancelar",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
								Intent intent = new Intent(
										getApplicationContext(),
										_resultsClass);
								intent.putExtra("POINTS", points);
								intent.putExtra("TIME", time);
								startActivity(intent);
								finish();
							}
						});
				builder.show();
			} else {
				Intent intent = new Intent(getApplicationContext(),
						_resultsClass);
				intent.putExtra("POINTS", points);
				intent.putExtra("TIME", time);
				startActivity(intent);
				finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Yes closes the quiz without saving or opening results; No has no listener and only
		// dismisses the dialog.
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(getResources().getString(R.string.sCloseQuestion))
				.setMessage(
						getResources().getString(
								R.string.sCloseConfirmationQuestion))
				.setPositiveButton(getResources().getString(R.string.sYes),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						}).setNegativeButton(getResources().getString(R.string.sNo), null).show();
	}

	public void clickOption(View v) {
		// Add the seconds spent on this question (the countdown starts at 20)
		time = (time + 20 - Integer.parseInt(String.valueOf(txtTime.getText())));

		// Cancelling first stops onFinish from later replacing this result with the timeout
		// message. Disabling the buttons stops a second click from scoring again.
		cancelTimers();
		lytFinalAnswer.setVisibility(View.VISIBLE);
		disableAnswers();

		// Evaluate the result
		if ((Integer) v.getTag() == 0) {
			// Incorrect!
			v.setBackgroundResource(R.drawable.btn_wrong_answer);
			txtRightWrong.setText("¡INCORRECTO!");
			txtRightWrong.setTextColor(Color.parseColor("#B20000"));
			showRightAnswer();
		} else {
			// You're right !!!
			v.setBackgroundResource(R.drawable.btn_right_answer);
			txtRightWrong.setText("¡CORRECTO!");
			txtRightWrong.setTextColor(Color.parseColor("#597700"));
			points += 10;
		}
	}

	/**
	 * Click on the next button
	 */
	public void clickNext(View v) {
		// After round ten, the interstitial's close listener calls goToFinalPage; without a loaded
		// ad it is called directly.
		if (questionNumber < 10) {
			questionNumber++;
			enableAnswers();
			loadQuestion();
		} else {
			if (isInterstitialLoaded())
				showInterstitial();
			else
				goToFinalPage();
		}
	}

	/**
	 * Dim the question and disable the answer buttons
	 */
	private void disableAnswers() {
		// These views stay null until loadQuestion reaches its topic-type switch, hence the
		// checks.
		if (imgQuestion != null) imgQuestion.setAlpha(0.4f);
		if (txtQuestion != null) txtQuestion.setAlpha(0.4f);
		btnOpt1.setBackgroundResource(R.drawable.btn_disabled);
		btnOpt2.setBackgroundResource(R.drawable.btn_disabled);
		btnOpt3.setBackgroundResource(R.drawable.btn_disabled);
		btnOpt4.setBackgroundResource(R.drawable.btn_disabled);
		btnOpt1.setEnabled(false);
		btnOpt2.setEnabled(false);
		btnOpt3.setEnabled(false);
		btnOpt4.setEnabled(false);
	}

	/**
	 * Enable buttons that will allow the user to interact with the options or
	 * responses
	 */
	private void enableAnswers() {
		// The four buttons come back one after another at 200, 400, 600 and 800 ms.
		lytFinalAnswer.setVisibility(View.GONE);
		if (imgQuestion != null) imgQuestion.setAlpha(1);
		if (txtQuestion != null) txtQuestion.setAlpha(1);
		AnimWithSoundButton(btnOpt1, animAlpha400_1, 200);
		AnimWithSoundButton(btnOpt2, animAlpha400_2, 400);
		AnimWithSoundButton(btnOpt3, animAlpha400_3, 600);
		AnimWithSoundButton(btnOpt4, animAlpha400_4, 800);
	}

	/**
	 * Animate the buttons
	 */
	private void AnimWithSoundButton(final Button btn, 
			final Animation anim, 
			int iDelay) {
		// Each runnable restores the standard background, shows and enables its button, and runs
		// its fade. It plays the pop sound only if sound is enabled, loaded and the pool exists.
		// The sound plays once (loop 0) at rate 2, which is double speed.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				btn.setBackgroundResource(R.drawable.btn_standard);
				btn.setVisibility(View.VISIBLE);
				btn.setEnabled(true);
				btn.startAnimation(anim);
				if (bSoundButtonEnabled && bSoundButtonLoaded && sp != null)
					sp.play(soundButtonID, 
							volume, 
							volume, 
							1, 
							0, 
							2f);
			}
		}, iDelay);
	}

	/**
	 * Indicates the correct answers
	 */
	private void showRightAnswer() {
		switch (iRightAnswer) {
		case 1:
			btnOpt1.setBackgroundResource(R.drawable.btn_right_answer);
			break;
		case 2:
			btnOpt2.setBackgroundResource(R.drawable.btn_right_answer);
			break;
		case 3:
			btnOpt3.setBackgroundResource(R.drawable.btn_right_answer);
			break;
		case 4:
			btnOpt4.setBackgroundResource(R.drawable.btn_right_answer);
			break;
		}
	}

	/**
	 * Cancel the timer
	 */
	private void cancelTimers() {
		// Setting the field to null makes repeated calls harmless.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
			mCountDownTimer = null;
		}
	}
	
	private void verifySoundPool(Context context) {
		if (sp == null && bSoundButtonEnabled){
			// The pool holds up to 10 streams on the music stream; the pop sample is loaded once
			// per pool.
			sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
			sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId,int status) {
					bSoundButtonLoaded=true;
				}
			});
			soundButtonID = sp.load(context, R.raw.pop_drip, 1);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		verifySoundPool(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Releasing and nulling the pool makes onResume build a new one and makes
		// AnimWithSoundButton skip the sound meanwhile.
		if (sp != null) {
			sp.release();
			sp = null;
		}
	}

}
