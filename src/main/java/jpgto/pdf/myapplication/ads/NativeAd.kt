/*
 * Builds a loader for the native ad unit named in the resources. When an ad arrives, it wraps the
 * ad in a new UnifiedNativeAdView and puts that view in the splash frame.
 */
package jpgto.pdf.myapplication.ads

import android.app.Activity
import android.widget.FrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.lantavel.telugukeyboard.R

/**
 * Requests a native ad and shows it in the splash layout's native ad frame.
 */
fun refreshAdSplash(activity: Activity) {
    // The !! throws if the current layout has no such frame, so call this only after the splash
    // layout is set.
    val frame = activity.findViewById<FrameLayout>(R.id.native_ad_container)!!
    AdLoader.Builder(activity, activity.getString(R.string.admob_native_id))
        .forUnifiedNativeAd { nativeAd ->
            val adView = UnifiedNativeAdView(activity)
            adView.setNativeAd(nativeAd)
            // Clearing the frame first keeps exactly one ad view in it, so a repeated call
            // replaces the ad instead of stacking a second one.
            frame.removeAllViews()
            frame.addView(adView)
        }
        .build()
        .loadAd(AdRequest.Builder().build())
}
