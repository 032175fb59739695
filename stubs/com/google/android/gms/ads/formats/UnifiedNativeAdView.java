package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ads SDK's native ad view: a native ad shows as a plain box with the word "Ad".
 */
public class UnifiedNativeAdView extends TextView {

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(UnifiedNativeAd ad) {
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFFFE082);
        setTextColor(Color.BLACK);
        setText("Ad");
    }
}
