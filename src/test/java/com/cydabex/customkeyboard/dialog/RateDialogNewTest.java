/*
 * Drives the rating dialog on a real MainActivity under Robolectric. Each test picks a star count,
 * checks how the submit label and message follow it, and checks what submit and not-now start and
 * record. Every test opens the dialog through createRateUsDialog(false) and then takes the latest
 * dialog shown.
 */
package com.cydabex.customkeyboard.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lantavel.telugukeyboard.MainActivity;
import com.lantavel.telugukeyboard.R;
import com.lantavel.telugukeyboard.helper.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateDialogNewTest {

    /**
     * getLatestDialog returns the most recently shown dialog, so this depends on
     * createRateUsDialog showing the dialog before it returns.
     */
    private Dialog open(MainActivity activity) {
        new RateDialogNew(activity).createRateUsDialog(false);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void fourStarsLeadToFeedbackAndFiveToTheStoreAndSubmitRecordsTheRating() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Dialog dialog = open(activity);
        RatingBar stars = dialog.findViewById(R.id.pdfRatingBar);
        TextView submit = dialog.findViewById(R.id.submitRating);

        // At four stars the label reads Feedback and the message is gone. At five it reads
        // Continue and the message shows, which puts the switch between four and five.
        stars.setRating(4);
        assertEquals("Feedback", submit.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.rateMsgText).getVisibility());
        stars.setRating(5);
        assertEquals("Continue", submit.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rateMsgText).getVisibility());

        // With five stars, submit starts a market details intent for this package, dismisses the
        // dialog and sets the preference that MainActivity.onBackPressed reads.
        submit.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertFalse(dialog.isShowing());
        assertTrue(ExFuncKt.getMyPreferences(activity).getBoolean(Constants.isRatingDoneFirstTime, false));
    }

    @Test
    public void submitBelowFiveStarsSendsFeedbackEmail() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Dialog dialog = open(activity);
        ((RatingBar) dialog.findViewById(R.id.pdfRatingBar)).setRating(3);
        dialog.findViewById(R.id.submitRating).performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void notNowClosesWithoutRecordingARating() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Dialog dialog = open(activity);
        // Not now only dismisses the dialog. The preference stays false, so Back on MainActivity
        // would keep asking.
        dialog.findViewById(R.id.notNowButton).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(ExFuncKt.getMyPreferences(activity).getBoolean(Constants.isRatingDoneFirstTime, false));
    }
}
