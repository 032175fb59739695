/*
 * Extension helpers for app preferences and outgoing intents. getMyPreferences and editPrefs share
 * one private preferences file, and editPrefs applies edits after its lambda runs. sendEmail and
 * rateUs launch outside apps and show a toast when none can handle the intent.
 */
package com.cydabex.customkeyboard.dialog

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.widget.Toast

fun Context.getMyPreferences(): SharedPreferences {
    return getSharedPreferences("mySharedPrefs", Context.MODE_PRIVATE)
}
/**
 * Runs the lambda on a fresh Editor and then calls apply(), so callers never commit by hand. If
 * the lambda throws, apply() is skipped and the edits are lost.
 */
fun SharedPreferences.editPrefs(editor: SharedPreferences.Editor.() -> Unit) {
    val edit = edit()
    edit.editor()
    edit.apply()
}

fun Activity.sendEmail(mContext: Context) {

    val recipients = arrayOf("feedback@mail.example")

    // Any exception from the package-pinned send falls through to the mailto chooser, including
    // when that package is not installed.
    try {
        val intent = Intent(Intent.ACTION_SEND)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.type = "text/plain"
        intent.setPackage("com.google.android.gm")
        intent.putExtra(Intent.EXTRA_EMAIL, recipients)
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feed back Fast Telugu Keyboard")
        intent.putExtra(Intent.EXTRA_TEXT, "Tell us which issues you are facing using Fast Telugu Keyboard App?")
        mContext.startActivity(intent)
    } catch (e: Exception) {
        // Gmail not available: fall back to any mail client via a chooser
        val intent = Intent(Intent.ACTION_SENDTO)
        // Only the first recipient goes into the mailto URI.
        intent.data = Uri.parse("mailto:" + recipients[0])
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feed back Fast Telugu Keyboard")
        intent.putExtra(Intent.EXTRA_TEXT, "Tell us which issues you are facing using Fast Telugu Keyboard App?")
        try {
            mContext.startActivity(Intent.createChooser(intent, "Send email using..."))
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(mContext, "No email clients installed.", Toast.LENGTH_SHORT)
                .show()
        }

    }
}


fun Activity.rateUs() {
    // The id is this app's own packageName, so the listing opened is always this app's.
    val marketUri = Uri.parse("market://details?id=$packageName")
    val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, marketUri)
    try {
        startActivity(myAppLinkToMarket)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show()
    }
}
