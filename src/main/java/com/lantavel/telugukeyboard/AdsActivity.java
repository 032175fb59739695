/*
 * Acts as a pass-through: on creation it starts ShowAdsActivity in a new task, clearing any task
 * that already exists.
 */
package com.lantavel.telugukeyboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AdsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = new Intent(this, ShowAdsActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
}
