/*
 * Drives TeluguIME under Robolectric against an EditText in a plain activity. The tests check
 * layouts, typed text, suggestion bar contents, database rows and ads. setUp starts the local
 * input tools server and runs AsyncTask work inline, so a word's lookup finishes inside onKey.
 * press idles the main looper after every key, so work posted to the UI lands before the next key.
 * Results are read through the static keyboardView and the views under ime.parent.
 */
package com.lantavel.telugukeyboard.ime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.lantavel.telugukeyboard.R;
import com.lantavel.telugukeyboard.ShowAdsActivity;
import com.lantavel.telugukeyboard.SqliliteDataBase.DataSave;
import com.lantavel.telugukeyboard.SqliliteDataBase.DatabaseHelper;

import inputtools.InputToolsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeluguIMETest {
    private Activity host;
    private EditText field;
    private TeluguIME ime;

    @Before
    public void setUp() throws IOException {
        InputToolsServer.start();
        // Runnable::run executes each AsyncTask on the calling thread, so a conversion has reached
        // the field and the database by the time onKey returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        host = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        field = new EditText(host);
        host.setContentView(field);
        field.requestFocus();
        ime = Robolectric.buildService(TeluguIME.class).create().get();
        // The input view is built once per test, and every open call below reuses it.
        ime.setInputView(ime.onCreateInputView());
    }

    private void open(String packageName) {
        EditorInfo info = new EditorInfo();
        info.packageName = packageName;
        open(info, field.onCreateInputConnection(info));
    }

    /**
     * Follows the framework's order. startInput binds the connection and editor info first, then
     * onStartInputView sets up the shown keyboard for that editor.
     */
    private void open(EditorInfo info, InputConnection connection) {
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(connection, info);
        ime.onStartInputView(info, false);
    }

    /**
     * Idling after each key runs whatever onKey posted before the next key is sent, so a word's
     * conversion is written before the following characters arrive.
     */
    private void press(int... codes) {
        for (int code : codes) {
            ime.onKey(code, new int[]{code});
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Types the keys of the characters of keys; '<' is delete. */
    private void type(String keys) {
        // For example, "ab<" becomes the codes 97, 98, -5.
        press(keys.chars().map(key -> key == '<' ? -5 : key).toArray());
    }

    private String firstKey() {
        // The first key's label serves as a fingerprint of the current layout; tests compare it
        // with labels such as q, 1 and ~.
        return TeluguIME.keyboardView.getKeyboard().getKeys().get(0).label.toString();
    }

    /**
     * Binds every item through a new holder instead of reading laid-out children, so the list
     * follows the adapter even when the recycler has not been measured.
     */
    private List<String> bar() {
        RecyclerView recycler = ime.parent.findViewById(R.id.recycler);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = recycler.getAdapter().createViewHolder(recycler, 0);
            recycler.getAdapter().bindViewHolder(holder, i);
            // Each item view must contain a TextView with the id tv.
            items.add(((TextView) holder.itemView.findViewById(R.id.tv)).getText().toString());
        }
        return items;
    }

    @Test
    public void opensOnQwertyTypesAndSwitchesEveryLayout() {
        open(host.getPackageName());
        assertEquals("q", firstKey());
        press(-1, 'a');
        assertEquals("A", field.getText().toString());
        press(-5);
        assertEquals("", field.getText().toString());
        // Each pair is a key code and the first-key label expected after pressing it. The codes
        // run in order, so each switch starts from the layout the previous step left. 3077 is the
        // only non-negative code, and the field ends holding the single character it typed.
        String[][] switches = {{"-3", "అ"}, {"3077", "అ"}, {"-98", "ప"}, {"-98", "అ"}, {"-919", "q"},
                {"-2", "1"}, {"-97", "~"}, {"-97", "1"}, {"-99", "q"}, {"-2", "1"}, {"-97", "~"},
                {"-10", "q"}, {"-94", "q"}};
        for (String[] step : switches) {
            press(Integer.parseInt(step[0]));
            // The code string is the assertion message, so a failure names its step.
            assertEquals(step[0], step[1], firstKey());
        }
        assertEquals("అ", field.getText().toString());
    }

    @Test
    public void aSpaceAfterAWordOnlineWritesItsTeluguStoresItAndFillsTheBar() {
        open(host.getPackageName());
        // Each space triggers conversion of the word before it, so three words with trailing
        // spaces give three conversions.
        type("amma nanna amma ");
        assertEquals("అమ్మ నన్న అమ్మ ", field.getText().toString());
        // The repeated word shows its own candidates, not the previous word's.
        assertEquals(Arrays.asList("అమ్మ", "అమ్మా"), bar());
        DatabaseHelper db = new DatabaseHelper(ime);
        // amma was typed twice but has one row, so a word already stored is not inserted again.
        // offlineList returns the candidates comma-joined, as stored.
        assertEquals(1, db.getFavorites("amma").size());
        assertEquals("నన్న,నన్నా", db.offlineList("nanna"));
    }

    @Test
    public void aFailedLookupLeavesItsWordAsTypedWithNoCandidates() throws IOException {
        open(host.getPackageName());
        // Each step points the HTTP proxy either at the server or at a port that was just
        // released, so lookups fail or succeed word by word.
        String port = System.getProperty("http.proxyPort");
        String closedPort;
        // Binding port 0 picks a free port. Closing it at once leaves a port with nothing
        // listening, so connections to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            closedPort = String.valueOf(closed.getLocalPort());
        }
        // setUp points the proxy at the stand-in again for the next test.
        for (String[] step : new String[][]{{closedPort, "amma "}, {port, "nanna "}, {closedPort, "amma "}}) {
            System.setProperty("http.proxyPort", step[0]);
            type(step[1]);
        }
        // Both failed lookups leave amma in Latin letters with its space. The failure after
        // nanna's success empties the bar instead of keeping nanna's candidates.
        assertEquals("amma నన్న amma ", field.getText().toString());
        assertEquals(Arrays.asList(), bar());
    }

    @Test
    public void anEditorWithoutExtractedTextTakesKeysAndDelete() {
        EditorInfo info = new EditorInfo();
        info.packageName = host.getPackageName();
        // Returning null from getExtractedText covers an editor whose text the keyboard cannot
        // read. Letters and delete must still reach the field.
        open(info, new InputConnectionWrapper(field.onCreateInputConnection(info), false) {
            @Override
            public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
                return null;
            }
        });
        type("abc<");
        assertEquals("ab", field.getText().toString());
    }

    @Test
    public void aKeyDeletedInAWordIsLeftOutOfTheWordConverted() {
        open(host.getPackageName());
        // x is typed and then deleted inside the word, so the candidates are those of nanna. The
        // conversion uses the word as edited, not every key pressed.
        type("nanx<na ");
        assertEquals(Arrays.asList("నన్న", "నన్నా"), bar());
    }

    @Test
    public void offlineAStoredWordComesFromTheDatabaseAndAnUnknownOneKeepsItsSpace() {
        DataSave stored = new DataSave();
        stored.setword("amma");
        // The description holds comma-joined candidates. Offline, the first one replaces the typed
        // word and all of them fill the bar.
        stored.setDescription("అమ్మ,అమ్మా");
        new DatabaseHelper(ime).insertNotes(stored);
        // The network is removed before open, so all the typing runs offline. xyz has no row and
        // stays as typed, with its space.
        shadowOf(ime.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        open(host.getPackageName());
        type("amma xyz ");
        assertEquals("అమ్మ xyz ", field.getText().toString());
        assertEquals(Arrays.asList("అమ్మ", "అమ్మా"), bar());
    }

    @Test
    public void transliterationOffTypesPlainEnglishWithTheBarHidden() {
        open(host.getPackageName());
        View recycler = ime.parent.findViewById(R.id.recycler);
        // -84 hides the bar, and the letters typed after it go in unconverted. -744 brings a
        // layout whose first key is Q. A second -744 followed by -81 restores lowercase and shows
        // the bar again.
        press(-84);
        assertEquals(View.GONE, recycler.getVisibility());
        type("ab ");
        assertEquals("ab ", field.getText().toString());
        press(-744);
        assertEquals("Q", firstKey());
        press(-744, -81);
        assertEquals(View.VISIBLE, recycler.getVisibility());
        assertEquals("q", firstKey());
    }

    @Test
    public void theBannerIsHiddenInAListedGoogleAppAndShownElsewhere() {
        View banner = ime.parent.findViewById(R.id.topadscont);
        // For com.google.android.gm the banner container is hidden. Two opens for the host package
        // then show it with exactly one AdView, so repeated opens do not add a second banner.
        open("com.google.android.gm");
        assertEquals(View.GONE, banner.getVisibility());
        open(host.getPackageName());
        open(host.getPackageName());
        assertEquals(View.VISIBLE, banner.getVisibility());
        ViewGroup container = ime.parent.findViewById(R.id.ad_view_container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void everyFifthOpeningShowsTheInterstitial() {
        // Four opens start nothing, and the fifth starts ShowAdsActivity through the application.
        // The count of opens therefore carries across open calls on the same service instance.
        for (int i = 0; i < 4; i++) open(host.getPackageName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        open(host.getPackageName());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShowAdsActivity.class.getName(), next.getComponent().getClassName());
    }
}
