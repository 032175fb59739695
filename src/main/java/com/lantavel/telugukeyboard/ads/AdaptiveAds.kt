package com.lantavel.telugukeyboard.ads

import android.content.Context
import com.google.android.gms.ads.AdSize

class AdaptiveAds(private val context: Context) {
    /**
     * The anchored adaptive banner size for the screen's width in dp.
     */
    val adSize: AdSize
        get() {
            val metrics = context.resources.displayMetrics
            val adWidth = (metrics.widthPixels / metrics.density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        }
}
