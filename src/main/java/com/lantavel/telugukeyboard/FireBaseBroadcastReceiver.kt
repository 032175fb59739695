/*
 * Saves notification data from broadcast extras. A non-empty "body" sets the notification flag and
 * stores the text. Missing extras clear the flag.
 */
package com.lantavel.telugukeyboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class FireBaseBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        // Get extras
        val extras = intent!!.extras
        if (extras != null) {
            if (extras.getString("body") != null) {
                // An empty body leaves both stored values unchanged, while missing extras reset
                // the flag.
                if (extras.getString("body")!!.length > 0) {
                    SharedPreferenceData.putBoolean(context!!, "notification", true)
                    SharedPreferenceData.putString(
                        context, "notificationData", extras.getString("body")
                            .toString()
                    )
                }
            }
        } else {
            Log.e("Notification Data", "No Notification Data ")
            SharedPreferenceData.putBoolean(context!!, "notification", false)
        }
    }
}
