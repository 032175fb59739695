/*
 * Checks the two activities on the interstitial path. AdsActivity only forwards to
 * ShowAdsActivity. ShowAdsActivity shows the shared SingletonAds interstitial and then finishes
 * itself.
 */
package com.lantavel.telugukeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lantavel.telugukeyboard.ads.SingletonAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsActivityTest {

    @Test
    public void showAdsActivityShowsTheInterstitialAndFinishes() {
        // getInstance uses !!, so the singleton must be created before ShowAdsActivity runs, or
        // setup throws.
        SingletonAds.Companion.init(RuntimeEnvironment.getApplication());
        ShowAdsActivity activity = Robolectric.setupActivity(ShowAdsActivity.class);
        assertTrue(activity.isFinishing());
        // A shown interstitial is used up and the next one is loaded.
        assertTrue(SingletonAds.Companion.getInstance().isLoaded());
    }

    @Test
    public void adsActivityForwardsToShowAdsActivityInAFreshTask() {
        AdsActivity activity = Robolectric.setupActivity(AdsActivity.class);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowAdsActivity.class.getName(), next.getComponent().getClassName());
        // The flags are compared for equality, so the forward must carry exactly these two flags
        // and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }
}
