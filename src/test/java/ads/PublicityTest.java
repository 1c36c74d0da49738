/*
 * Robolectric tests of the Publicity banner loader on a started Home screen. Each test gives a
 * Publicity a detached empty layout, calls LoadPublicity and runs pending main-thread work with
 * idle. It then checks which single child the layout holds: the ad view, or a filler image once no
 * ad comes. The tests also cover having no network, an ad that loaded before the failure, and
 * Destroy followed by a second load.
 */
package ads;

import static com.fentaza.geografiadeespana.Screens.start;
import static com.fentaza.geografiadeespana.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.fentaza.geografiadeespana.Home;
import com.fentaza.geografiadeespana.R;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublicityTest {
    private Home home;
    private LinearLayout layout;

    @Before
    public void startHome() {
        home = start(Home.class, null);
        // The layout is detached, so only this test's Publicity adds children to it.
        layout = new LinearLayout(home);
    }

    @Test
    public void bannerRequestsAnAdAndShowsAFillerWhenNoneComes() {
        Publicity pub = new Publicity(home, layout);
        pub.LoadPublicity();
        assertTrue(layout.getChildAt(0) instanceof PublisherAdView);

        // idle(0) runs the pending work without moving the clock. That is when the missing ad is
        // replaced, leaving exactly one child.
        idle(0);
        assertEquals(1, layout.getChildCount());
        assertFiller(layout.getChildAt(0));
        // The screen's own banner sits last in lytHome and has likewise fallen back to a filler.
        LinearLayout screen = (LinearLayout) home.findViewById(R.id.lytHome);
        assertFiller(screen.getChildAt(screen.getChildCount() - 1));
    }

    @Test
    public void withoutNetworkAFillerShowsAtOnce() {
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check false, so no ad view is created and
        // _adView stays null.
        shadowOf(cm).setActiveNetworkInfo(null);
        Publicity pub = new Publicity(home, layout);
        pub.LoadPublicity();
        assertEquals(1, layout.getChildCount());
        assertFiller(layout.getChildAt(0));
        assertNull(pub._adView);
    }

    @Test
    public void failureAfterTheAdLoadedLeavesItInPlace() {
        Publicity pub = new Publicity(home, layout);
        pub.LoadPublicity();
        // Once the ad is reported loaded, the failure that runs on idle must leave the ad view in
        // place.
        pub.onAdLoaded();
        idle(0);
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof PublisherAdView);
    }

    @Test
    public void destroyRemovesTheFillerAndLetsALaterLoadShowAgain() {
        Publicity pub = new Publicity(home, layout);
        pub.LoadPublicity();
        idle(0);
        // Destroy must empty the layout and clear bLoaded, after which a second load shows a new
        // filler.
        pub.Destroy();
        assertEquals(0, layout.getChildCount());
        assertFalse(pub.bLoaded);

        pub.LoadPublicity();
        idle(0);
        assertEquals(1, layout.getChildCount());
        assertFiller(layout.getChildAt(0));
    }

    private static void assertFiller(View view) {
        // The drawable's source resource must be one of the three filler images.
        int image = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
        assertTrue(Arrays.asList(R.drawable.ad1, R.drawable.ad2, R.drawable.ad3).contains(image));
    }
}
