/*
 * Splash screen that sets up the shared ad singleton and loads a splash native ad when a network
 * is present. After six seconds it swaps the loading animation for a start button. Tapping the
 * button opens MainActivity, tries to show a loaded interstitial, and finishes the splash so that
 * Back does not return to it.
 */
package com.lantavel.telugukeyboard;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.lantavel.telugukeyboard.ads.SingletonAds;

import jpgto.pdf.myapplication.ads.NativeAdKt;

public class SplashScreenActivity extends AppCompatActivity {

    private ImageView getStartedImageView;
    LottieAnimationView lottieAnimationView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Initialised first, before the native ad request and before the start button can reach
        // showInterstitialAd.
        SingletonAds.Companion.init(this);

        if(isNetworkConnected()){
            NativeAdKt.refreshAdSplash(this);
        }else{
            // With no network, no ad is requested and a loading text is shown instead; the start
            // button still appears after the delay.
            TextView loadingTv = findViewById(R.id.loadingTv);
            loadingTv.setVisibility(View.VISIBLE);
        }
        showStartButtonLater();

        // Initialize your image view and add click listener
        getStartedImageView = findViewById(R.id.getStartedImageView);
        getStartedImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToMain();
            }
        });
    }

    private void showStartButtonLater(){
            lottieAnimationView =  findViewById(R.id.lottieAnimation_main);
            // The delayed task runs on the main looper so it can change views. getStartedImageView
            // is only assigned after this method returns, which is why it is read inside the
            // runnable: 6000 ms later it is set and the button is shown.
            Handler handler = new Handler(Looper.getMainLooper());

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getStartedImageView.setVisibility(View.VISIBLE);
                    lottieAnimationView.setVisibility(View.GONE);
                }
            }, 6000);


            lottieAnimationView.setVisibility(View.VISIBLE);
        }
    private void navigateToMain() {
        // Whatever the stored notification flag, MainActivity is started and an interstitial is
        // attempted before finish().
        if (SharedPreferenceData.Companion.getBoolean(SplashScreenActivity.this, "notification", false)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            showInterstitialAd();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            showInterstitialAd();
        }
        finish();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts as connected; actual reachability is not checked.
        return cm.getActiveNetworkInfo() != null;
    }

    private void showInterstitialAd() {
        if (isNetworkConnected()) {
            if (SingletonAds.Companion.getInstance().isLoaded()) {
                SingletonAds.Companion.getInstance().show();
            }
        }
    }

}
