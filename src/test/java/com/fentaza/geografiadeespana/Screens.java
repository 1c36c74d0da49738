/*
 * Helpers that drive Robolectric activities. start builds a screen through its lifecycle. follow
 * checks the intent the last tap started and launches it. tap finds a view by its exact text and
 * clicks it. idle advances the main looper.
 */
package com.fentaza.geografiadeespana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import org.robolectric.Robolectric;

/** Test helper: starts screens, taps what a user sees and waits on the main thread. */
public final class Screens {
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs create, start, resume and makes the window visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen that the last tap opened, started with the intent it was given. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // getNextStartedActivity consumes the intent it returns, so each started screen can be
        // followed once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    public static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
    }

    public static View find(View view, String text) {
        // contentEquals compares characters whatever CharSequence holds them, so styled text
        // matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view;
        // Children are searched depth first in order, and the first match wins.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    public static void idle(int millis) {
        // idleFor advances the main looper's clock and runs the tasks due by then. With 0 it runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
