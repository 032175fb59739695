package com.google.android.gms.ads.formats;

/**
 * Stand-in for the ads SDK's native ad: it carries nothing.
 */
public class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
