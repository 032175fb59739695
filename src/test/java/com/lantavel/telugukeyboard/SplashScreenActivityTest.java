/*
 * Runs SplashScreenActivity under Robolectric with and without an active network. It checks which
 * of the native ad, loading text, animation and start button are visible, and when. The paused
 * main looper lets the test advance the clock to reach the delayed step that reveals the start
 * button.
 */
package com.lantavel.telugukeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void withNetworkShowsNativeAdThenStartButtonOpensHome() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // AdLoader hands its ad to the listener inside loadAd, so the frame already holds one view
        // as soon as setup returns.
        assertEquals(1, ((FrameLayout) splash.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(View.GONE, splash.findViewById(R.id.loadingTv).getVisibility());
        View start = splash.findViewById(R.id.getStartedImageView);
        assertEquals(View.GONE, start.getVisibility());

        // Six seconds on the main looper is enough to run the delayed step that shows the start
        // button and hides the animation. The exact delay is not pinned here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.lottieAnimation_main).getVisibility());

        start.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutNetworkShowsLoadingText() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network before the activity is created sends it down the offline
        // path. There, the loading text shows and no ad view is added.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.loadingTv).getVisibility());
        assertEquals(0, ((FrameLayout) splash.findViewById(R.id.native_ad_container)).getChildCount());
    }
}
