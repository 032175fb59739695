package com.lantavel.telugukeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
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

import inputtools.InputToolsServer;

import java.io.IOException;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the app in its host, Robolectric (the README's start command): the splash, its start
 * button and the home screen, then the keyboard on a text field of an activity, typing the keys of
 * -Dkeys: each character is the key of that code ('<' is delete), {n} the key of code n, and
 * {offline} takes the network away and {open} opens the keyboard again. -Dapp is the package name
 * of the app that the field belongs to.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws IOException {
        // The keyboard's requests go to the input tools stand-in on 127.0.0.1.
        InputToolsServer.start();
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        System.out.println("Splash: " + shown(splash.getWindow().getDecorView()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        System.out.println("Splash after 6 s: " + shown(splash.getWindow().getDecorView()));
        splash.findViewById(R.id.getStartedImageView).performClick();
        Intent home = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        System.out.println("Home: " + shown(main.getWindow().getDecorView()));

        Activity host = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        EditText field = new EditText(host);
        host.setContentView(field);
        field.requestFocus();
        EditorInfo info = new EditorInfo();
        info.packageName = System.getProperty("app", host.getPackageName());
        TeluguIME ime = Robolectric.buildService(TeluguIME.class).create().get();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        ime.setInputView(ime.onCreateInputView());
        ime.onStartInputView(info, false);
        System.out.println("Keyboard: " + shown(ime.parent));
        // The keyboard's background work runs at once, here.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Matcher keys = Pattern.compile("\\{([^}]*)}|.").matcher(System.getProperty("keys", ""));
        while (keys.find()) {
            if ("offline".equals(keys.group(1))) {
                shadowOf(host.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
                continue;
            }
            if ("open".equals(keys.group(1))) {
                ime.onStartInputView(info, false);
                Intent started = shadowOf(host.getApplication()).getNextStartedActivity();
                System.out.println("Keyboard opened again: " + shown(ime.parent)
                        + (started == null ? "" : "| started " + started.getComponent().getShortClassName()));
                continue;
            }
            int code = keys.group(1) != null ? Integer.parseInt(keys.group(1))
                    : keys.group().equals("<") ? Keyboard.KEYCODE_DELETE : keys.group().charAt(0);
            ime.onKey(code, new int[]{code});
            shadowOf(Looper.getMainLooper()).idle();
            if (code == ' ' || keys.group(1) != null) {
                System.out.println("Field: " + field.getText() + "| keys: "
                        + shown(TeluguIME.keyboardView.getKeyboard()) + "| bar: " + bar(ime.parent.findViewById(R.id.recycler)));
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

    /** The labels of the keyboard's first row. */
    private static String shown(Keyboard keyboard) {
        StringBuilder labels = new StringBuilder();
        for (Keyboard.Key key : keyboard.getKeys()) {
            if (key.y == 0) labels.append(key.label).append(' ');
        }
        return labels.toString();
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
