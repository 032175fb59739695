/*
 * Exercises MainActivity under Robolectric. It checks the two starts behind the enable button, and
 * the Back handler, whose result depends on the rating preference.
 */
package com.lantavel.telugukeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;

import com.cydabex.customkeyboard.dialog.ExFuncKt;
import com.lantavel.telugukeyboard.helper.Constants;
import com.lantavel.telugukeyboard.service.MyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonOpensInputMethodSettingsAndStartsMyService() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.enableKeyboardButton).performClick();
        // The settings activity and MyService come from separate queues, started activities and
        // started services, so each assertion reads its own queue.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(MyService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void backAsksForRatingUntilOneWasSubmitted() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // With the preference unset, Back shows the rating dialog and leaves the activity running.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());

        dialog.dismiss();
        // commit writes synchronously, so the next onBackPressed sees true and falls through to
        // the default Back handling, which finishes the activity.
        ExFuncKt.getMyPreferences(main).edit().putBoolean(Constants.isRatingDoneFirstTime, true).commit();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
