/*
 * Checks that MyService acts once the system lists this app's TeluguIME as an enabled input
 * method. It then starts a new MainActivity in a new task and finishes the one already open.
 */
package com.lantavel.telugukeyboard.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.lantavel.telugukeyboard.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

    @Test
    public void onceTheKeyboardIsEnabledOpensHomeAgainAndFinishesTheOldOne() {
        MainActivity old = Robolectric.setupActivity(MainActivity.class);
        MyService service = Robolectric.buildService(MyService.class).create().get();
        InputMethodManager imm = (InputMethodManager) service.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The enabled list holds a single entry, this package's TeluguIME, which is the condition
        // the service checks for.
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(
                service.getPackageName(), "com.lantavel.telugukeyboard.ime.TeluguIME", "Telugu", null)));

        // The handler is called directly with a null intent, so the check must not read anything
        // from the intent.
        service.onHandleIntent(null);

        Intent next = shadowOf(service).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // NEW_TASK is required because a service has no activity task of its own to start an
        // activity into.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The old instance finishes through MainActivity.finishActivity, which finishes the
        // activity held in its static field.
        assertTrue(old.isFinishing());
    }
}
