package com.lantavel.telugukeyboard;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cydabex.customkeyboard.dialog.ExFuncKt;
import com.cydabex.customkeyboard.dialog.RateDialogNew;
import com.lantavel.telugukeyboard.helper.Constants;
import com.lantavel.telugukeyboard.service.MyService;

/**
 * Home screen: a button that opens the input-method settings and starts MyService, which brings
 * this screen back once the keyboard is enabled.
 */
public class MainActivity extends AppCompatActivity {

    private static MainActivity openActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        openActivity = this;

        findViewById(R.id.enableKeyboardButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
                startService(new Intent(MainActivity.this, MyService.class));
            }
        });
    }

    /**
     * Finishes the instance that is open; MyService calls it right after starting a new one, whose
     * onCreate has not run yet.
     */
    public static void finishActivity() {
        if (openActivity != null) {
            openActivity.finish();
        }
    }

    /**
     * Until a rating was submitted, Back asks for one instead of leaving.
     */
    @Override
    public void onBackPressed() {
        if (ExFuncKt.getMyPreferences(this).getBoolean(Constants.isRatingDoneFirstTime, false)) {
            super.onBackPressed();
        } else {
            new RateDialogNew(this).createRateUsDialog(true);
        }
    }
}
