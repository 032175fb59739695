/*
 * Background service that polls the system's enabled input methods until one from this app's
 * package appears, then opens MainActivity in a new task and calls MainActivity.finishActivity.
 */
package com.lantavel.telugukeyboard.service;

import android.app.IntentService;
import android.content.Intent;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.lantavel.telugukeyboard.MainActivity;

import java.util.List;

public class MyService extends IntentService {

    public MyService() {
        // The string names the worker thread IntentService uses.
        super("MyService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String keyboardId = this.getPackageName();

        // Wait until this keyboard shows up among the enabled input methods
        boolean isEnabled = false;
        while (!isEnabled) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            List<InputMethodInfo> lst = imm.getEnabledInputMethodList();
            for (InputMethodInfo method : lst) {
                // Matching by package name means any input method declared by this app counts.
                if (method.getPackageName().equals(keyboardId)) {
                    isEnabled = true;
                }
            }
        }

        Intent i = new Intent(this, MainActivity.class);
        // A service has no activity task, so the activity must start in a new one.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        MainActivity.finishActivity();
    }
}
