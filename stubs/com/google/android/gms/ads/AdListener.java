package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's AdListener: told when a shown interstitial is closed.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
