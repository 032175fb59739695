package com.lantavel.telugukeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.telugukeyboard.ime.TeluguIME;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;

/**
 * Starts the app in its host, Robolectric (the README's start command): the splash, its start
 * button and the home screen, then the keyboard on a text field of an activity, typing the keys of
 * -Dkeys (letters and spaces; '<' is delete).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws IOException {
        // Until the input tools stand-in exists, the keyboard's requests go to a closed local port,
        // so none leaves this machine.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        System.out.println("Splash: " + shown(splash.getWindow().getDecorView()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        System.out.println("Splash after 6 s: " + shown(splash.getWindow().getDecorView()));
        splash.findViewById(R.id.getStartedImageView).performClick();
        Intent home = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        System.out.println("Home: " + shown(main.getWindow().getDecorView()));

        Activity host = Robolectric.setupActivity(Activity.class);
        EditText field = new EditText(host);
        host.setContentView(field);
        EditorInfo info = new EditorInfo();
        info.packageName = host.getPackageName();
        TeluguIME ime = Robolectric.buildService(TeluguIME.class).create().get();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        ime.setInputView(ime.onCreateInputView());
        ime.onStartInputView(info, false);
        System.out.println("Keyboard: " + shown(ime.parent));
        // The keyboard's background work runs at once, here.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        for (char key : System.getProperty("keys", "").toCharArray()) {
            int code = key == '<' ? Keyboard.KEYCODE_DELETE : key;
            ime.onKey(code, new int[]{code});
            shadowOf(Looper.getMainLooper()).idle();
            if (key == ' ') {
                System.out.println("Field: " + field.getText() + "| bar: " + bar(ime.parent.findViewById(R.id.recycler)));
            }
        }
    }

    /** The visible views under view: a text as [text], any other view with an id as (id). */
    private static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return "[" + ((TextView) view).getText() + "] ";
        StringBuilder texts = new StringBuilder();
        if (!(view instanceof ViewGroup) || view instanceof RecyclerView) {
            if (view.getId() > 0) texts.append("(").append(view.getResources().getResourceEntryName(view.getId())).append(") ");
        } else {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** The suggestion bar's items, bound as the bar would show them. */
    private static String bar(RecyclerView recycler) {
        RecyclerView.Adapter adapter = recycler.getAdapter();
        if (recycler.getVisibility() != View.VISIBLE) return "hidden";
        StringBuilder items = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, 0);
            adapter.bindViewHolder(holder, i);
            items.append(shown(holder.itemView));
        }
        return items.toString();
    }
}
