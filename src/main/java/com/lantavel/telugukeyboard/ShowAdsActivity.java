/*
 * Shows the shared interstitial ad on creation and then closes itself.
 */
package com.lantavel.telugukeyboard;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lantavel.telugukeyboard.ads.SingletonAds;

public class ShowAdsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showInterstitial();
    }

    /**
     * The ad is shown and the activity finished only when the singleton reports a loaded ad;
     * otherwise the activity stays open.
     */
    void showInterstitial() {
        if (SingletonAds.Companion.getInstance().isLoaded()) {
            SingletonAds.Companion.getInstance().show();
            finish();
        }
    }
}
