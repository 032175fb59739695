/*
 * An Android input method that shows a set of keyboard layouts, types characters into the focused
 * field, and on space turns the word typed since the last space into Telugu script. onKey receives
 * every key: ordinary keys are committed directly and also collected in a word buffer. Space hands
 * that word to an AsyncTask that fetches candidates from the Google input tools transliteration
 * request or, with no network, to a local database lookup. Both paths rewrite the field through
 * the shared input connection using a builder that mirrors the field's text plus a remembered
 * cursor offset and length, and refresh those three after each rewrite. Suggestions fill a
 * horizontal RecyclerView, and banner and interstitial ads are shown as input views start.
 */
package com.lantavel.telugukeyboard.ime;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lantavel.telugukeyboard.Model_Adapter.SuggestionAdapter;
import com.lantavel.telugukeyboard.R;
import com.lantavel.telugukeyboard.ShowAdsActivity;
import com.lantavel.telugukeyboard.SqliliteDataBase.DataSave;
import com.lantavel.telugukeyboard.SqliliteDataBase.DatabaseHelper;
import com.lantavel.telugukeyboard.ads.AdaptiveAds;
import com.lantavel.telugukeyboard.ads.SingletonAds;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The service is its own key listener; onCreateInputView must run before onStartInputView and
 * onKey, since both use the views and builders it creates.
 */
public class TeluguIME extends InputMethodService
    implements KeyboardView.OnKeyboardActionListener {
  FrameLayout layout_banner;
  public LinearLayout parent;
  /**
   * Static, so it is reachable without an instance; it is replaced each time onCreateInputView
   * inflates a new layout.
   */
  public static KeyboardView keyboardView;
  private Keyboard keyboard_urdu;
  /**
   * Toggled by KEYCODE_SHIFT; it uppercases letters in the default key case and in space's
   * non-English branch, and sets the shifted state of the English layout only.
   */
  private boolean caps = false;
  public InputConnection ic;
  private Keyboard keyboard_qwerty_eng;
  private Keyboard keyboard_symbols;
  private Keyboard keyboard_symbols_shift;
  private Keyboard keyboard_urdu_shift;
  private Keyboard keyboard_urdu_symbol;
  private Keyboard keyboard_speak_out;
  private Keyboard keyboard_urdu_symbol_shift;
  private Keyboard keyboard_more;
  private Keyboard keyboard_off;
  /**
   * Characters typed since the last space or the start of input; space clears it and delete drops
   * its last character.
   */
  StringBuilder inputStringbuilder;
  /**
   * Mirror of the field's text, reloaded from the extracted text after each rewrite and delete,
   * and cleared when a key arrives on an empty field; conversion inserts or appends the new word
   * into it and commits it whole.
   */
  StringBuilder translationStringbuilder;
  /**
   * Static flag that blocks a second consecutive space: after one space, further spaces do nothing
   * until delete or an ordinary key resets it.
   */
  public static boolean isSpacePressed;
  /**
   * Counts onStartInputView calls; every fifth one shows the interstitial.
   */
  private int adCount;
  TextView inputtext;
  private RecyclerView recyclerView;
  ToggleButton tb_vibrate;
  /**
   * Snapshot of the word buffer taken at the start of each onKey, before the switch, so space
   * still sees the word after it clears the buffer.
   */
  public String mInputString;
  /**
   * Set to the typed word before each lookup and replaced by the first online candidate when one
   * arrives.
   */
  public String translatedWord;
  public String[] wordsArray;
  public DataSave data;
  /**
   * Suggestions for the RecyclerView, rebuilt from the comma-separated candidates of the latest
   * lookup.
   */
  ArrayList<DataSave> list;
  ExtractedText et;
  /**
   * Length of the mirror builder when last synced; compared with poss to tell whether the cursor
   * sat before the end of the text.
   */
  public int builderLength;
  /**
   * Absolute cursor offset, startOffset plus selectionStart of the extracted text; startOffset 0
   * and selectionStart 4 give 4.
   */
  public int poss;
  /**
   * Last conversion task; onKey waits on it so a new key is not handled while the field is being
   * rewritten.
   */
  private GoogleTranslator googleTranslator;

  @Override
  public boolean isFullscreenMode() {
    return super.isFullscreenMode();
  }

  @Override
  public View onCreateInputView() {
    // The keyboards must exist before setKeyboard is called below.
    initializeKeyboards();
    inputtext = new TextView(this);
    tb_vibrate = new ToggleButton(this);
    inputStringbuilder = new StringBuilder();
    translationStringbuilder = new StringBuilder();
    parent = (LinearLayout) getLayoutInflater().inflate(R.layout.keyboard, null);
    keyboardView = parent.findViewById(R.id.keyboard);
    keyboardView.setKeyboard(keyboard_urdu);
    keyboardView.setOnKeyboardActionListener(this);

    recyclerView = parent.findViewById(R.id.recycler);
    RecyclerView.LayoutManager mLayoutManager =
        new LinearLayoutManager(
            getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
    recyclerView.setLayoutManager(mLayoutManager);
    layout_banner = parent.findViewById(R.id.topadscont);
    // Prepares the shared ad holder that showInterstitial later asks for a loaded ad.
    SingletonAds.Companion.init(this);

    return parent;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  private void initializeKeyboards() {
    keyboard_qwerty_eng = new Keyboard(this, R.xml.qwerty);
    keyboard_urdu = new Keyboard(this, R.xml.urdu_layout);
    keyboard_urdu_shift = new Keyboard(this, R.xml.shift_urdu_layout);
    keyboard_symbols = new Keyboard(this, R.xml.symbols);
    keyboard_symbols_shift = new Keyboard(this, R.xml.symbols_shift);
    keyboard_urdu_symbol = new Keyboard(this, R.xml.urdu_symbols);
    keyboard_urdu_symbol_shift = new Keyboard(this, R.xml.translationoffshift);
    keyboard_speak_out = new Keyboard(this, R.xml.speakout);
    keyboard_more = new Keyboard(this, R.xml.smallalphabets);
    keyboard_off = new Keyboard(this, R.xml.translationoff);
  }

  @Override
  public void onStartInputView(EditorInfo info, boolean restarting) {
    super.onStartInputView(info, restarting);
    // Drops any half-typed word from the previous field so it is not converted into the new one.
    inputStringbuilder.delete(0, inputStringbuilder.length());
    keyboardView.setBackgroundResource(R.color.gray);
    keyboardView.setPreviewEnabled(false);
    // Each new input view starts on the English layout, whatever layout was last shown.
    keyboardView.setKeyboard(keyboard_qwerty_eng);
    controlAd();
    // Pre-incremented, so the first call makes adCount 1 and the fifth, tenth and so on show the
    // interstitial.
    if (++adCount % 5 == 0) showInterstitial();

  }

  @Override
  public void onPress(int i) {
  }

  @Override
  public void onRelease(int codes) {
  }

  @Override
  public void onKey(int primaryCode, int[] keyCodes) {

    char code = (char) primaryCode;
    // Exceptions from waiting, such as a failed or interrupted task, are printed and the key is
    // still handled.
    try {
      if (googleTranslator != null) googleTranslator.get();//wait for the word being converted
    } catch (Exception e) {
      e.printStackTrace();
    }
    ic = getCurrentInputConnection();//set input connection
    Log.i("positionsxx", "Old Cursor position " + poss);
    Log.i("positionsxx", "New Cursor position " + poss);
    // et can be null when the editor supplies no text, so each later use below checks it.
    et = ic.getExtractedText(new ExtractedTextRequest(), 0);
    // An empty field means nothing in the mirror still matches the editor, so the mirror is
    // emptied.
    if (et != null && et.text.toString().length() == 0) {
      translationStringbuilder.delete(0, translationStringbuilder.length());
    }

    // Cursor offset is recorded before any key handling changes the field.
    if (et != null) poss = et.startOffset + et.selectionStart;
    Log.i("postionupdated", String.valueOf(poss));

    mInputString = inputStringbuilder.toString();

    // The negative layout codes only switch or toggle layouts and leave the field alone; delete,
    // space, enter, done and plain characters edit it.
    switch (primaryCode) {
      case -919:
        keyboardView.setBackgroundResource(R.color.gray);
        keyboardView.setKeyboard(keyboard_qwerty_eng);
        break;

      case -10:
        keyboardView.setBackgroundResource(R.color.gray);
        keyboardView.setKeyboard(keyboard_more);
        break;

      case -98:
        // Toggles between keyboard_urdu and keyboard_urdu_shift; from any other layout it goes to
        // keyboard_urdu_shift.
        if (keyboardView.getKeyboard().equals(keyboard_urdu_shift)) {
          keyboardView.setKeyboard(keyboard_urdu);
        } else {
          keyboardView.setKeyboard(keyboard_urdu_shift);
        }
        break;

      //symbols for shift in english


      case -97:
        if (keyboardView.getKeyboard().equals(keyboard_symbols_shift)) {
          keyboardView.setKeyboard(keyboard_symbols);
        } else {
          keyboardView.setKeyboard(keyboard_symbols_shift);
        }
        break;

      case Keyboard.KEYCODE_MODE_CHANGE:
        keyboardView.setBackgroundResource(R.color.gray);
        keyboardView.setKeyboard(keyboard_symbols);
        break;
      case -3:
        keyboardView.setKeyboard(keyboard_urdu);
        break;
      case Keyboard.KEYCODE_DONE:
        // Keeps the mirror in step with the newline that the enter key adds.
        translationStringbuilder.append(System.getProperty("line.separator"));
        keyDownUp(KeyEvent.KEYCODE_ENTER);
        break;
      case -84:
        // Switches to keyboard_off and hides the suggestion strip; code -81 below returns to
        // English and shows it again.
        keyboardView.setKeyboard(keyboard_off);
        recyclerView.setVisibility(View.GONE);
        break;
      case -99:
        keyboardView.setBackgroundResource(R.color.gray);
        keyboardView.setKeyboard(keyboard_qwerty_eng);
        break;
      case Keyboard.KEYCODE_SHIFT:
        // Only keyboard_qwerty_eng's shifted state follows caps; other layouts keep their own.
        caps = !caps;
        keyboard_qwerty_eng.setShifted(caps);
        keyboardView.invalidateAllKeys();
        break;
      case -94:
        // Identity comparison: from any layout other than English this goes to English.
        if (keyboardView.getKeyboard() == keyboard_qwerty_eng) {
          keyboardView.setKeyboard(keyboard_more);
        } else {
          keyboardView.setKeyboard(keyboard_qwerty_eng);
        }
        break;
      case -744:
        // Toggles keyboard_off and keyboard_urdu_symbol_shift; from any other layout it goes to
        // keyboard_off.
        if (keyboardView.getKeyboard() == keyboard_off) {
          keyboardView.setKeyboard(keyboard_urdu_symbol_shift);
        } else {
          keyboardView.setKeyboard(keyboard_off);
        }
        break;
      case -81:
        keyboardView.setKeyboard(keyboard_qwerty_eng);
        recyclerView.setVisibility(View.VISIBLE);
        break;
      case Keyboard.KEYCODE_DELETE:
        isSpacePressed = false;
        // Drops the last character of the current word, so "amma" becomes "amm"; an empty buffer
        // stays empty.
        if (inputStringbuilder.length() > 0) {
          String str = inputStringbuilder.toString().substring(0, inputStringbuilder.length() - 1);
          inputStringbuilder.delete(0, inputStringbuilder.length());
          inputStringbuilder.append(str);
        } else {
          inputStringbuilder.delete(0, inputStringbuilder.length());
        }

        // These edits to the mirror are overwritten below when it is reloaded from the field.
        if (translationStringbuilder.length() > 0) {
          String str = translationStringbuilder.toString().substring(0, translationStringbuilder.length() - 1);
          translationStringbuilder.delete(0, translationStringbuilder.length());
          translationStringbuilder.append(str);
          if (translationStringbuilder.length() != 0)
            translationStringbuilder.setLength(translationStringbuilder.length() - 1);
        } else {
          translationStringbuilder.delete(0, translationStringbuilder.length());
        }

        // Read before the delete key event is sent, so the mirror, poss and builderLength can
        // still include the character being removed.
        et = ic.getExtractedText(new ExtractedTextRequest(), 0);
        String text = et == null ? "" : et.text.toString();
        translationStringbuilder.delete(0, translationStringbuilder.length());
        translationStringbuilder.append(text);
        if (et != null) poss = et.startOffset + et.selectionStart;
        builderLength = translationStringbuilder.length();
        // Sends a real delete key so the editor removes the character or selection itself.
        keyDownUp(KeyEvent.KEYCODE_DEL);
        Log.i("++++", "Input " + inputStringbuilder.toString());
        Log.i("++++", "Output " + translationStringbuilder.toString());

        break;

      case 32:

        // For example "amma" then space converts the word; a second space right after it is
        // ignored.
        if (!isSpacePressed) {
          space(code);
          isSpacePressed = true;
        }
        break;
      case 10:
        keyDownUp(KeyEvent.KEYCODE_ENTER);
        break;
      default:
        isSpacePressed = false;//flag for space button
        // Caps affects letters only; digits and symbols pass through unchanged.
        if (Character.isLetter(code) && caps) {
          code = Character.toUpperCase(code);
        }
        ic.commitText(String.valueOf(code), 1);
        // Only characters typed through this default case build up the word that space converts.
        inputStringbuilder.append(String.valueOf(code));
        break;
    }

  }

  @Override
  public void onText(CharSequence charSequence) {
  }

  @Override
  public void swipeLeft() {
  }

  @Override
  public void swipeRight() {
  }

  @Override
  public void swipeDown() {
  }

  @Override
  public void swipeUp() {
  }

  /**
   * Background task for one word, executed with the request URL as params[0]: it looks up
   * candidates online, replaces the typed word in the field with the first one, or with the word
   * itself if none arrives, then reloads the mirror; onPostExecute shows the candidates.
   */
  public class GoogleTranslator extends AsyncTask<String, String, String> {
    @Override
    protected void onPreExecute() {
      super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
      // Everything is in one try, so any failure leaves the field as it was at that step and
      // returns null; onPostExecute still runs and shows whatever list holds.
      try {
        data = new DataSave();
        translatedWord = mInputString;//the word stays as typed when the lookup fails
        list = new ArrayList<>();

        // Runs synchronously here, so translatedWord and list are set before the field edits
        // below.
        goForOnlineSuggestions(params[0]);

        // Measured before the typed word is deleted, so deleting beforeLength afterwards clears
        // all text before the cursor, up to 1024 characters.
        int beforeLength = ic.getTextBeforeCursor(1024, 0).length();
        ic.deleteSurroundingText(mInputString.length(), 0);//delete the typed word before the cursor
        int translatedWordLength = translatedWord.length();

        // Fetches the connection again after the first edit.
        ic = getCurrentInputConnection();

        // Cursor inside the mirrored text, e.g. builderLength 10, poss 4 and a two-character word:
        // the word plus a space goes into the mirror at index 2, then text before and after the
        // cursor is removed and the whole mirror committed in its place.
        if (builderLength > poss) {
          ic.deleteSurroundingText(beforeLength, 0);
          Log.i("Committed", "Before insertion " + translationStringbuilder.toString());
          // Skips the insert when the computed index lies past the end of the builder.
          if (translationStringbuilder.length() > poss - translatedWordLength)
            translationStringbuilder.insert(poss - translatedWordLength, translatedWord + " ");
          Log.i("Committed", "After Committed text " + translationStringbuilder.toString());

          String committed = translationStringbuilder.toString();
          String fieldText = ic.getExtractedText(new ExtractedTextRequest(), 0).text.toString();
          CharSequence after = ic.getTextAfterCursor(fieldText.length(), 0);
          ic.deleteSurroundingText(0, after.length());
          // newCursorPosition 0 leaves the cursor just before the committed text.
          ic.commitText(committed, 0);
        } else {

          // Cursor at or past the end, e.g. empty mirror, four typed characters and poss 4: all
          // text before the cursor is removed and mirror plus word plus space is committed, with
          // the cursor after it.
          ic.deleteSurroundingText(beforeLength, 0);
          translationStringbuilder.append(translatedWord + " ");
          ic.commitText(translationStringbuilder.toString(), 1);
        }

        // Resyncs mirror, poss and builderLength from the field so the next space or delete starts
        // from what the editor shows.
        translationStringbuilder.delete(0, translationStringbuilder.length());
        et = ic.getExtractedText(new ExtractedTextRequest(), 0);
        String text = et.text.toString();
        translationStringbuilder.append(text);
        poss = et.startOffset + et.selectionStart;
        builderLength = translationStringbuilder.length();
        Log.i("updated-Strings", "Cursor position " + String.valueOf(poss));
        Log.i("updated-Strings", "Builder Length " + builderLength);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return null;
    }

    @Override
    protected void onPostExecute(String result) {
      super.onPostExecute(result);
      // Runs on the main thread, which is why the RecyclerView is updated here rather than in
      // doInBackground.
      recyclerView.setAdapter(new SuggestionAdapter(TeluguIME.this, list));
    }
  }

  //true unless the string is only letters, only digits or a single symbol
  public boolean checkOnlyWhiteSpaces(String inputString) {
    // Examples: "amma", "123" and "#" return false; "a1", "" and Telugu letters return true, since
    // only ASCII letters are matched.
    if (!inputString.matches("[a-zA-Z]+")) {
      if (!inputString.matches("[0-9]+")) {
        return !inputString.matches(
            "[!@#$%&*()_+=|<>?{}\\[\\]~-]");
      }
    }
    return false;
  }

  private void controlAd() {
    // Decides banner visibility from the editor's package; an empty package name leaves the banner
    // as it was.
    String str = getCurrentInputEditorInfo().packageName;
    if (!str.isEmpty()) {
      switch (str) {
        // For the listed packages the banner is hidden and no ad is requested; any other package
        // shows it and requests a new ad.
        case "com.google.android.gm":
        case "com.google.android.googlequicksearchbox":
        case "com.android.chrome":
        case "com.google.android.talk":
        case "com.google.android.youtube":
        case "com.android.vending":
        case "com.google.android.apps.maps":
          layout_banner.setVisibility(View.GONE);

          break;
        default:
          layout_banner.setVisibility(View.VISIBLE);
          adRequest();
          break;
      }
    }
  }

  private void adRequest() {

    layout_banner.setVisibility(View.VISIBLE);
    // Each call replaces the container's contents with a fresh AdView, so repeated starts do not
    // stack banners.
    AdaptiveAds adaptiveads = new AdaptiveAds(this);
    FrameLayout ad_view_container = parent.findViewById(R.id.ad_view_container);
    AdView adView = new AdView(this);
    adView.setAdUnitId(getString(R.string.admob_banner_id));
    ad_view_container.removeAllViews();
    ad_view_container.addView(adView);
    String deviceId = "YOUR_TEST_DEVICE_ID";
    AdRequest adRequest =
        new AdRequest.Builder().addTestDevice(deviceId).build();

    // The adaptive size is set before loadAd.
    adView.setAdSize(adaptiveads.getAdSize());
    adView.loadAd(adRequest);

  }

  private boolean isNetworkConnected() {
    ConnectivityManager cm = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
    // True when any active network is reported, connected or not; space uses isInternetOn instead.
    return cm.getActiveNetworkInfo() != null;
  }

  private void space(char code) {
    // The word itself comes from mInputString, taken in onKey before this call, so clearing the
    // buffer here loses nothing.
    inputStringbuilder.delete(0, inputStringbuilder.length());
    //grabbing last word before space

    try {
      // Converts only ASCII-letter words, all-digit strings or one listed symbol; anything else,
      // such as a word containing a digit, just gets a space.
      if (!checkOnlyWhiteSpaces(mInputString) && mInputString != null && mInputString.length() > 0) {
        if (isInternetOn()) {
          // Online conversion happens only from the two English layouts; on other layouts the
          // space is committed as typed.
          if (keyboardView.getKeyboard() == keyboard_qwerty_eng || keyboardView.getKeyboard() == keyboard_more) {
            mInputString = mInputString.trim();
            // Asks for up to five Telugu transliterations of the trimmed word, URL-encoded as
            // UTF-8.
            String url = "http://www.google.com/inputtools/request?ime=transliteration%5Fen%5Fte" +
                "&text=" + URLEncoder.encode(mInputString, "UTF-8")
                + "&num=5&cp=0&cs=0&ie=utf-8&oe=utf-8&nocache=1355671585459";
            // No space is committed here; the task appends one after the converted word, and the
            // next onKey waits on it before reading the field.
            googleTranslator = new GoogleTranslator();
            googleTranslator.execute(url);
          } else {
            if (Character.isLetter(code) && caps) {
              code = Character.toUpperCase(code);
            }
            ic.commitText(String.valueOf(code), 1);
          }
        } else {
          // Offline path: a stored comma-separated candidate string for the word is split, its
          // first entry replaces the word in the field and all entries become suggestions; a word
          // not stored gets a plain space.
          DatabaseHelper databaseHelper = new DatabaseHelper(this);
          String offlineSuggestions = "";
          if (databaseHelper.Exists(mInputString)) {
            String offlinearray = databaseHelper.offlineList(mInputString);
            for (int i = 0; i < offlinearray.length(); i++) {
              String[] strings = offlinearray.split(",");
              offlineSuggestions = strings[0];
              list = new ArrayList<>();
              for (String s : strings) {
                DataSave dataSave = new DataSave();
                dataSave.setDescription(s);
                list.add(dataSave);
              }
            }
            // Runs synchronously on this thread, unlike the online task.
            InternetOffCommitText(offlineSuggestions);
            recyclerView.setAdapter(new SuggestionAdapter(this, list));
          } else {
            ic.commitText(String.valueOf(code), 1);
          }
        }

      } else {
        // Input that is not converted adds a space to the buffer and commits the space.
        inputStringbuilder.append(" ");
        ic.commitText(String.valueOf(code), 1);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public void goForOnlineSuggestions(String s) {

    // Permits all operations under the calling thread's policy, so the network read and file I/O
    // below raise no StrictMode violations.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
      StrictMode.setThreadPolicy(policy);
    }
    // The response is written to text.txt and then read back whole, so downloadFile must finish
    // before readTxtFile.
    if (downloadFile(s)) {
      int i = 0;
      String m = readTxtFile();
      try {
        // Expected shape is [status, [[word, [c1, c2, ...]]]]: index 1 holds an array whose first
        // element has the input at 0 and candidates at 1.
        JSONArray jsonArray = new JSONArray(m);
        if (jsonArray.length() > 0) {
          JSONArray jsonarray1 = jsonArray.getJSONArray(1);
          JSONArray jsonArr1 = jsonarray1.getJSONArray(0);
          while (true) {
            int j = 0;
            // Index 0 is only logged, index 1 is processed, and index 2 or beyond ends the loop.
            if (i < jsonArr1.length()) {
              if (i != 0) {
                if (i != 1) {
                  break;
                }
                // The candidates array's JSON text has brackets and quotes stripped, so
                // ["c1","c2"] becomes c1,c2 and splits into c1 and c2.
                String targetText = jsonArr1.getString(i).replaceAll("\\[", "").replaceAll("\\]", "").replaceAll(
                    "\"", "").replaceAll("\"", "");
                wordsArray = targetText.split(",");
                while (j < wordsArray.length) {
                  if (j == 0) {
                    Log.e("TargetWord", i + "=" + wordsArray[j]);
                    // The first candidate becomes the converted word.
                    translatedWord = wordsArray[j];
                    DatabaseHelper dh = new DatabaseHelper(this);
                    for (int p = 0; p < targetText.length(); p++) {
                      String[] strings = targetText.split(",");
                      list = new ArrayList<>();
                      for (String s1 : strings) {
                        DataSave dataSave = new DataSave();
                        dataSave.setDescription(s1);
                        list.add(dataSave);
                      }
                    }
                    // Stores the word with its full candidate string only when the word is not
                    // already in the database, then empties mInputString, which doInBackground
                    // reads for its first delete.
                    if (!dh.Exists(mInputString)) {
                      data.setword(mInputString);
                      data.setDescription(targetText);
                      dh.insertNotes(data);
                      dh.close();
                      mInputString = "";
                    }
                  }
                  j++;
                }
              } else {
                j = i;
                Log.e("ZWord", j + "=" + jsonArr1.getString(i));
              }
              i++;
            } else {
              break;
            }
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Joins the lines of the file written by downloadFile without separators, which suits a single
   * JSON response; an empty file gives "".
   */
  public String readTxtFile() {

    BufferedReader reader = null;
    try {
      reader = new BufferedReader(new FileReader(new File(getDir("filesdir", MODE_PRIVATE) + "/text.txt")));
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }

    String line;
    String data = "";

    try {
      while ((line = reader.readLine()) != null) {
        data = data + line;
      }
      reader.close();
    } catch (IOException e) {
      e.printStackTrace();
    }

    return data;
  }

  /**
   * Returns true only after the whole response is copied to text.txt in the app's private
   * directory; any exception returns false, and goForOnlineSuggestions then skips parsing.
   */
  public boolean downloadFile(String file_url) {
    try {
      URL url = new URL(file_url);
      URLConnection connection = url.openConnection();

      InputStream in = connection.getInputStream();
      BufferedInputStream buffer = new BufferedInputStream(in, 1024 * 5);

      File files = new File(getDir("filesdir", MODE_PRIVATE) + "/text.txt");
      // Replaces the previous response so only this one is read back.
      if (files.exists()) {
        files.delete();
      }
      files.createNewFile();
      FileOutputStream fout = new FileOutputStream(files);
      byte[] data = new byte[1024 * 5];  // 5kb buffer
      int count = 0;
      // Copies in 5 KB chunks until the stream ends.
      while ((count = buffer.read(data)) != -1) {
        fout.write(data, 0, count);
      }

      fout.flush();
      fout.close();
      buffer.close();

      return true;
    } catch (Exception e) {
      e.printStackTrace();
      Log.e("exce", e.toString());
    }
    return false;
  }

  /**
   * Unlike isNetworkConnected, requires the active network to be both connected and available; no
   * active network gives false.
   */
  public boolean isInternetOn() {
    ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
    if (activeNetwork != null) {
      return activeNetwork.isConnected() && activeNetwork.isAvailable();
    }
    return false;
  }

  /**
   * Offline, synchronous counterpart of the online task's field rewrite: it reloads poss and
   * builderLength first, then replaces the typed word with suggestion plus a space and resyncs the
   * mirror. With an empty mirror, word "amma" and cursor 4, builderLength 0 is not above 4, so all
   * text before the cursor is cleared and suggestion plus space is committed.
   */
  public void InternetOffCommitText(String suggestion) {
    et = ic.getExtractedText(new ExtractedTextRequest(), 0);
    poss = et.startOffset + et.selectionStart;
    builderLength = translationStringbuilder.length();
    int beforeLength = ic.getTextBeforeCursor(1024, 0).length();
    ic.deleteSurroundingText(mInputString.length(), 0);//delete text before cursor
    int translatedWordLength = suggestion.length();

    ic = getCurrentInputConnection();//get new inputconnection

    // Same rule as the online task: a cursor before the end of the mirror means insert into the
    // mirror and replace the whole field.
    if (builderLength > poss) {
      ic.deleteSurroundingText(beforeLength, 0);
      Log.i("Committed", "Before insertion " + translationStringbuilder.toString());
      if (translationStringbuilder.length() > poss - translatedWordLength)
        translationStringbuilder.insert(poss - translatedWordLength, suggestion + " ");
      Log.i("Committed", "After Committed text " + translationStringbuilder.toString());

      String committed = translationStringbuilder.toString();
      String fieldText = ic.getExtractedText(new ExtractedTextRequest(), 0).text.toString();
      CharSequence after = ic.getTextAfterCursor(fieldText.length(), 0);

      ic.deleteSurroundingText(0, after.length());
      ic.commitText(committed, 0);
    } else {

      ic.deleteSurroundingText(beforeLength, 0);
      translationStringbuilder.append(suggestion + " ");
      ic.commitText(translationStringbuilder.toString(), 1);
    }
    translationStringbuilder.delete(0, translationStringbuilder.length());
    et = ic.getExtractedText(new ExtractedTextRequest(), 0);
    String text = et.text.toString();
    translationStringbuilder.append(text);
    poss = et.startOffset + et.selectionStart;
    builderLength = translationStringbuilder.length();
  }

  /**
   * Down then up, so the editor receives a complete key press.
   */
  private void keyDownUp(int keyEventCode) {
    getCurrentInputConnection()
        .sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
    getCurrentInputConnection()
        .sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
  }

  /**
   * Shows the shared interstitial only if it is loaded, but starts ShowAdsActivity every time;
   * FLAG_ACTIVITY_NEW_TASK is needed because a service is not an activity context.
   */
  void showInterstitial() {
    if (SingletonAds.Companion.getInstance().isLoaded())
      SingletonAds.Companion.getInstance().show();

    Intent intent = new Intent(this, ShowAdsActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }
}
