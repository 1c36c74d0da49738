/*
 * Plays question rounds on QuestionActivity while moving the main looper with idle. The tests
 * check the 20-second timer, answer marking, points and time used, that questions don't repeat,
 * and the image topic. They also cover the back dialog, the name dialog with its saved score, the
 * move to results and the sound setting. answer picks an option by its tag, where 1 marks the
 * right one. playRound answers all ten after a second each, and clickDialog presses a button on
 * the latest dialog, then runs the posted work.
 */
package com.fentaza.question.activity;

import static com.fentaza.geografiadeespana.Screens.follow;
import static com.fentaza.geografiadeespana.Screens.start;
import static com.fentaza.geografiadeespana.Screens.tap;
import static com.fentaza.geografiadeespana.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import com.fentaza.fentaza_question_lib.R;
import com.fentaza.geografiadeespana.QuestionActivity;
import com.fentaza.geografiadeespana.Results;
import com.fentaza.geografiadeespana.Settings;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {

    @Test
    public void roundAsksTenDifferentQuestionsAndScoresRightAnswers() {
        QuestionActivity round = startRound(1);
        assertEquals("Capitales de las comunidades autónomas", round.txtTitleQuestion.getText().toString());
        assertEquals(View.VISIBLE, round.findViewById(R.id.lytQuestionText).getVisibility());

        // 21 seconds passes the 20-second limit, so time is up: the clock reads 0 and the right
        // option is revealed.
        idle(21000);
        assertEquals("¡FIN DE TIEMPO!", round.txtRightWrong.getText().toString());
        assertEquals(0, round.time);
        assertEquals(R.drawable.btn_right_answer, background(answer(round, true)));
        tap(round, "Siguiente");
        assertEquals("Pregunta 2 de 10", round.txtQuestionNumber.getText().toString());

        idle(1000);
        Button wrong = answer(round, false);
        // A wrong tap marks the chosen option wrong and still reveals the right one.
        wrong.performClick();
        assertEquals("¡INCORRECTO!", round.txtRightWrong.getText().toString());
        assertEquals(R.drawable.btn_wrong_answer, background(wrong));
        assertEquals(R.drawable.btn_right_answer, background(answer(round, true)));
        tap(round, "Siguiente");

        // Starting from the time already used, each answered question adds 20 minus the seconds
        // left on the clock. The sum must equal round.time.
        int seconds = round.time;
        for (int question = 3; question <= 10; question++) {
            assertTrue(round.txtQuestion.getText().toString().matches("¿Cuál es la capital de .+\\?"));
            // The 5-second wait on question 3 is what pushes the total above 4 seconds.
            idle(question == 3 ? 5000 : 1000);
            seconds += 20 - Integer.parseInt(round.txtTime.getText().toString());
            answer(round, true).performClick();
            assertEquals("¡CORRECTO!", round.txtRightWrong.getText().toString());
            if (question < 10)
                tap(round, "Siguiente");
        }
        // Eight right answers at ten points each give 80. The timed-out and wrong questions score
        // nothing.
        assertEquals(80, round.points);
        assertTrue(seconds > 4);
        assertEquals(seconds, round.time);
        // questionIds is a comma list of the asked ids. Ten distinct entries mean no question
        // repeated.
        assertEquals(10, new HashSet<String>(Arrays.asList(round.questionIds.split(","))).size());
    }

    @Test
    public void imageTopicShowsTheQuestionsDrawable() {
        QuestionActivity round = startRound(2);
        assertEquals(View.VISIBLE, round.findViewById(R.id.lytQuestionImage).getVisibility());
        int image = shadowOf(round.imgQuestion.getDrawable()).getCreatedFromResId();
        assertTrue(round.getResources().getResourceEntryName(image).startsWith("flag_"));
    }

    @Test
    public void backAsksBeforeLeavingTheRound() {
        QuestionActivity round = startRound(1);
        // Back opens a confirmation. The negative button keeps the round open, and the positive
        // one, under the sCloseQuestion title, finishes it.
        round.onBackPressed();
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(round.isFinishing());
        round.onBackPressed();
        assertEquals(round.getString(R.string.sCloseQuestion), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(round.isFinishing());
    }

    /** With the interstitial never loaded, the last next ends the round at once. */
    @Test
    public void topTenScoreAsksForANameAndSavesIt() {
        // All ten right gives 100 points, a top-ten score, so the name dialog opens.
        QuestionActivity round = playRound(true);
        assertEquals("¡Excelente puntaje!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Confirming with an empty name saves nothing and starts nothing, so the round stays and
        // the next tap asks again.
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("", preferences().getString("highscores", ""));
        assertNull(shadowOf(round).getNextStartedActivity());

        tap(round, "Siguiente");
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("Ana;,");
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        // The score is saved as rank 1 with 100 points, the round's time and topic 1.
        assertEquals("1,Ana,100," + round.time + ",1", preferences().getString("highscores", ""));
        Intent results = shadowOf(round).getNextStartedActivity();
        assertEquals(Results.class.getName(), results.getComponent().getClassName());
        assertEquals(100, results.getIntExtra("POINTS", 0));
        assertTrue(round.isFinishing());
    }

    @Test
    public void cancelOrNoTopTenScoreGoesToResultsWithoutSaving() {
        QuestionActivity round = playRound(true);
        // Cancelling the name dialog goes straight to results without saving.
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        assertNotNull(follow(round, Results.class));

        // reset clears the first round's dialog, so the null check below only sees the second
        // round.
        ShadowAlertDialog.reset();
        round = playRound(false);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // All wrong gives 0 points, which is not a top-ten score. Results must get POINTS 0, and
        // the -1 default shows the extra was set.
        assertEquals(0, follow(round, Results.class).getIntent().getIntExtra("POINTS", -1));
        assertEquals("", preferences().getString("highscores", ""));
    }

    @Test
    public void settingsTurnTheAnswerSoundOffAndOn() {
        Settings settings = start(Settings.class, null);
        CheckBox sound = (CheckBox) settings.findViewById(R.id.chkSound);
        // Sound is on by default because nothing is stored yet.
        assertTrue(sound.isChecked());
        sound.performClick();
        // With sound off, the round creates no SoundPool.
        assertNull(startRound(1).sp);

        sound.performClick();
        QuestionActivity round = startRound(1);
        // The load is reported here so the round can play pop_drip. A second later it must have
        // been played.
        shadowOf(round.sp).notifyResourceLoaded(R.raw.pop_drip, true);
        idle(1000);
        assertTrue(shadowOf(round.sp).wasResourcePlayed(R.raw.pop_drip));
    }

    private static QuestionActivity startRound(int topicId) {
        return start(QuestionActivity.class, new Intent().putExtra("TOPIC_ID", topicId));
    }

    private static QuestionActivity playRound(boolean right) {
        QuestionActivity round = startRound(1);
        for (int question = 1; question <= 10; question++) {
            idle(1000);
            answer(round, right).performClick();
            tap(round, "Siguiente");
        }
        return round;
    }

    private static Button answer(BaseQuestionActivity round, boolean right) {
        Button found = null;
        for (Button option : new Button[] { round.btnOpt1, round.btnOpt2, round.btnOpt3, round.btnOpt4 })
            if (((Integer) option.getTag() == 1) == right)
                found = option;
        return found;
    }

    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static void clickDialog(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        // idle(0) runs the work the click posted, such as starting the next screen.
        idle(0);
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }
}
