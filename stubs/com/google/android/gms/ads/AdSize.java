package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's AdSize: a banner's width and height in dp.
 */
public class AdSize {
    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Plain stand-in rule: the given width, 50 dp high.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
