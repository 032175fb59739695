package com.lantavel.telugukeyboard.ads

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.lantavel.telugukeyboard.R

/**
 * The app's one interstitial: loaded on init, and loaded again once a shown one is closed.
 */
class SingletonAds private constructor(context: Context) {
    private val interstitialAd = InterstitialAd(context.applicationContext)

    init {
        interstitialAd.setAdUnitId(context.getString(R.string.admob_interstitial_id))
        interstitialAd.setAdListener(object : AdListener() {
            override fun onAdClosed() {
                load()
            }
        })
        load()
    }

    private fun load() {
        interstitialAd.loadAd(AdRequest.Builder().build())
    }

    fun isLoaded(): Boolean = interstitialAd.isLoaded

    fun show() {
        interstitialAd.show()
    }

    companion object {
        private var instance: SingletonAds? = null

        /**
         * Creates the instance once; later calls keep it.
         */
        fun init(context: Context) {
            if (instance == null) instance = SingletonAds(context)
        }

        fun getInstance(): SingletonAds = instance!!
    }
}
