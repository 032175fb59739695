/*
 * Calls the receiver's onReceive directly with message intents, then reads the private preferences
 * file the receiver writes. It checks the notification flag and the stored body across three
 * deliveries made in sequence, so each step starts from the state the previous one left.
 */
package com.lantavel.telugukeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FireBaseBroadcastReceiverTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The receiver and this test must agree on the file name preferenceName and on the keys
     * notification and notificationData.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("preferenceName", Context.MODE_PRIVATE);

    private void receive(Intent intent) {
        new FireBaseBroadcastReceiver().onReceive(context, intent);
    }

    @Test
    public void bodyIsStoredEmptyBodyIsIgnoredAndNoExtrasClearTheFlag() {
        String action = "com.google.android.c2dm.intent.RECEIVE";
        receive(new Intent(action).putExtra("body", "hello"));
        assertTrue(prefs.getBoolean("notification", false));
        assertEquals("hello", prefs.getString("notificationData", null));

        // An empty body changes nothing: the flag stays true and the earlier body is kept.
        receive(new Intent(action).putExtra("body", ""));
        assertTrue(prefs.getBoolean("notification", false));
        assertEquals("hello", prefs.getString("notificationData", null));

        receive(new Intent(action));
        // The read defaults to true, so this passes only if the receiver explicitly stored false,
        // not if it merely removed the key.
        assertFalse(prefs.getBoolean("notification", true));
    }
}
