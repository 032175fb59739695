/*
 * Shows a rating dialog in which the chosen stars decide what submitting does. onRatingChanged
 * sets isRateUs, and the submit click then opens the market listing or the feedback email.
 * createRateUsDialog must run first, because it builds the dialog, binds the views and registers
 * this object as the rating listener. With closeApp true, either button ends the task through
 * finishAffinity.
 */
package com.cydabex.customkeyboard.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import com.lantavel.telugukeyboard.R
import com.lantavel.telugukeyboard.helper.Constants

class RateDialogNew(var context: Activity) : RatingBar.OnRatingBarChangeListener {
    private var submitRatingBtn: TextView? = null
    private var rating: RatingBar? = null
    private var dialog: Dialog? = null
    private var notNowButton: TextView? = null
    private var rateTxt: TextView? = null
    /**
     * Starts false, so submitting with no star change sends the feedback email.
     */
    private var isRateUs = false
    fun createRateUsDialog(closeApp: Boolean = false) {
        // Each call replaces the stored dialog. The click handlers reach it through this.dialog,
        // so they act on the latest one.
        dialog = Dialog(context)
        dialog?.let { dialog ->
            dialog.setContentView(R.layout.custom_ratebar)
            dialog.setCancelable(true)
            val window = dialog.window
            // Removes the default dialog background behind the custom layout.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            submitRatingBtn = dialog.findViewById(R.id.submitRating)
            notNowButton = dialog.findViewById(R.id.notNowButton)
            rating = dialog.findViewById(R.id.pdfRatingBar)
            rateTxt = dialog.findViewById(R.id.rateMsgText)

            rating?.onRatingBarChangeListener = this
            notNowButton!!.setOnClickListener {
                if (closeApp) {
                    this.dialog?.dismiss()
                    context.finishAffinity()
                } else {
                    this.dialog!!.dismiss()
                }
            }
            submitRatingBtn!!.setOnClickListener {

                if (closeApp) {
                    // In closeApp mode the dialog is not dismissed before finishAffinity closes
                    // this activity and those below it in the task.
                    if (isRateUs) context.rateUs()
                    else context.sendEmail(context)
                    context.finishAffinity()
                } else {
                    if (isRateUs) context.rateUs()
                    else context.sendEmail(context)
                    this.dialog?.dismiss()
                }
                // Written after either branch, so sending feedback also marks rating as done.
                context.getMyPreferences().editPrefs {
                    putBoolean(Constants.isRatingDoneFirstTime, true)
                }
            }
            this.dialog!!.show()
        }

    }


    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        // toInt() truncates, so 4.5 becomes 4 and routes to feedback. Only a full 5 sets isRateUs.
        if (rating.toInt() <= 4) {
            isRateUs = false
            submitRatingBtn?.text = "Feedback"
            rateTxt?.visibility = View.GONE
        } else {
            isRateUs = true
            rateTxt?.visibility = View.VISIBLE
            submitRatingBtn?.text = "Continue"
        }
    }
}
