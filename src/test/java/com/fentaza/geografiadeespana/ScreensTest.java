/*
 * Robolectric tests that drive the app through its screens as a user would, using Screens to start
 * activities, tap labelled views and follow started intents. They cover the launcher Home screen's
 * images, buttons, init data and logs, and the application's uncaught-exception handler. They also
 * check the topic list and the intent of a chosen round, the results texts and navigation, and the
 * high-score rows read from preferences. Analytics and Facebook calls are verified by searching
 * the log through logged.
 */
package com.fentaza.geografiadeespana;

import static com.fentaza.geografiadeespana.Screens.find;
import static com.fentaza.geografiadeespana.Screens.follow;
import static com.fentaza.geografiadeespana.Screens.start;
import static com.fentaza.geografiadeespana.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import base.FentazaBaseApp;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** The start: the manifest's launcher screen, as the README's start command runs it. */
    @Test
    public void launcherStartsHomeWithItsImagesButtonsAndReports() throws Exception {
        FentazaBaseApp app = (FentazaBaseApp) RuntimeEnvironment.getApplication();
        // The launcher activity is looked up from the manifest, not named. asSubclass then fails
        // the test unless that entry is Home or a subclass.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        Home home = (Home) start(Class.forName(launcher.activityInfo.name).asSubclass(Home.class), launch);

        assertEquals(R.drawable.img_home, shadowOf(((ImageView) home.findViewById(R.id.imgHome)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.logo, shadowOf(((ImageView) home.findViewById(R.id.imgLogo)).getDrawable()).getCreatedFromResId());
        // Buttons are found by their Spanish labels anywhere inside lytHome.
        for (String button : new String[] { "Jugar", "Puntuaciones", "Ajustes" })
            assertNotNull(find(home.findViewById(R.id.lytHome), button));
        // The app's init data must be in place, with ad1 as the first filler drawable.
        assertEquals(R.drawable.ad1, app.getResImgViewAd1());
        assertTrue(logged("Analytics", "screen Home "));
        assertTrue(logged("Facebook", "activateApp " + home.getString(R.string.fbAppId)));

        // Robolectric only records the started screen, so home stays current and the second tap is
        // made on it too.
        tap(home, "Puntuaciones");
        follow(home, HighScore.class);
        tap(home, "Ajustes");
        follow(home, Settings.class);
    }

    @Test
    public void uncaughtHandlerSwallowsOnlyAdWorkerThreads() {
        // The default handler is saved and restored in finally, so other tests keep theirs.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        final List<String> passedOn = new ArrayList<String>();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn.add(thread.getName()));
        try {
            // Re-running the application's onCreate wraps the recording handler. The wrapper must
            // drop the exception from AdWorker(1) and pass on the one from worker, so only worker
            // is recorded.
            RuntimeEnvironment.getApplication().onCreate();
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            handler.uncaughtException(new Thread("AdWorker(1)"), new IllegalStateException());
            handler.uncaughtException(new Thread("worker"), new IllegalStateException());
            assertEquals(java.util.Collections.singletonList("worker"), passedOn);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void topicSelectionListsTopicsAndStartsTheChosenRound() {
        Home home = start(Home.class, null);
        tap(home, "Jugar");
        TopicSelection topics = follow(home, TopicSelection.class);
        LinearLayout list = (LinearLayout) topics.findViewById(R.id.lytTopics);

        // Two topics appear. Capitales comes first because buttons follow ascending ids, and
        // Banderas carries id 2.
        assertEquals(2, list.getChildCount());
        assertEquals("Capitales de las comunidades autónomas", ((TextView) list.getChildAt(0)).getText());
        tap(topics, "Banderas de las comunidades autónomas");
        Intent round = shadowOf(topics).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), round.getComponent().getClassName());
        // The fallback is 0, so reading 2 proves the extra was set to the chosen topic.
        assertEquals(2, round.getIntExtra("TOPIC_ID", 0));
        assertTrue(logged("Analytics", "screen TopicSelection "));
    }

    @Test
    public void resultsShowTheRoundAndLeadOn() {
        // The expected texts read 70 points as 70 / 10 = 7 right answers and 10 − 7 = 3 wrong.
        Results results = start(Results.class, new Intent().putExtra("POINTS", 70).putExtra("TIME", 33));

        assertEquals("7 \nCorrectas", text(results, R.id.txtRightAnswers));
        assertEquals("3 \nIncorrectas", text(results, R.id.txtWrongAnswers));
        assertEquals("Ganaste \n70 Puntos", text(results, R.id.txtPoints));
        tap(results, "Puntuaciones");
        follow(results, HighScore.class);
        tap(results, "Inicio");
        Intent home = shadowOf(results).getNextStartedActivity();
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        // Going home must set exactly FLAG_ACTIVITY_CLEAR_TOP, which clears the screens above an
        // existing Home instead of stacking a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }

    @Test
    public void highScoreShowsOneColouredRowPerSavedScore() {
        // Each record is id,name,points,seconds,topic, and records are separated by semicolons.
        // Two records must give two rows.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("highscores", "1,Ana,90,30,1;2,Luis,70,12,2").commit();
        HighScore highScore = start(HighScore.class, null);
        LinearLayout rows = (LinearLayout) highScore.findViewById(R.id.lytHighScoreTop);

        assertEquals(2, rows.getChildCount());
        assertNotNull(find(rows.getChildAt(0), "Ana"));
        assertNotNull(find(rows.getChildAt(0), "90 Puntos"));
        assertNotNull(find(rows.getChildAt(1), "12 Seg."));
        assertNotNull(find(rows.getChildAt(1), "2"));
        // Each row must have an opaque solid background, and the two rows differ.
        assertEquals(0xFFFF6E6E, ((ColorDrawable) rows.getChildAt(0).getBackground()).getColor());
        assertEquals(0xFFF7C72C, ((ColorDrawable) rows.getChildAt(1).getBackground()).getColor());
        assertTrue(logged("Analytics", "screen HighScore "));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The message is matched as a substring over all entries for the tag, so the order and count
     * of log calls are not checked.
     */
    static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            if (item.msg.contains(message))
                return true;
        return false;
    }
}
