/*
 * Manages a local SQLite database with one table of words and their meanings, keyed by an integer
 * id. Callers insert DataSave records, list them all, test whether a word is stored, and look up
 * meanings by exact word match. Reads map each row back into a DataSave, copying the meaning
 * column into its description.
 */
package com.lantavel.telugukeyboard.SqliliteDataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {


    public static final String DATABASE_NAME = "keyboards.sql";
    public static final String NOTES_TABLE_NAME = "keyboardtelugu";
    public static final String NOTES_COLUMN_ID = "id";
    public static final String NOTES_COLUMN_WORD = "word";
    public static final String NOTES_COLUMN_MEANING = "meaning";

    public DatabaseHelper(Context context) {
        // Schema version 3; raising it makes onUpgrade run on existing installs.
        super(context, DATABASE_NAME, null, 3);
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Because id is an integer primary key, SQLite fills it from the row id when an insert
        // leaves it out.
        sqLiteDatabase.execSQL(
                "create table keyboardtelugu(id integer primary key unique, word text,meaning text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        // Upgrading drops and recreates the table, so every stored word is discarded on a version
        // change.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS keyboardtelugu");
        onCreate(sqLiteDatabase);
    }

    /**
     * Inserts only word and meaning and lets SQLite assign id; it returns true whatever db.insert
     * reports, and it leaves the database open.
     */
    public boolean insertNotes(DataSave dataSave) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("word", dataSave.getword());
        contentValues.put("meaning", dataSave.getDescription());
        Log.d("contentValu", contentValues.toString());
        db.insert("keyboardtelugu", null, contentValues);
        return true;
    }

    /**
     * Copies every row into a new list, so an empty table gives an empty list; closes both the
     * cursor and the database before returning.
     */
    public ArrayList<DataSave> AllNotes() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from keyboardtelugu", null);
        ArrayList<DataSave> array_list = new ArrayList<DataSave>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                DataSave dataSave = new DataSave();
                dataSave.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                dataSave.setword(cursor.getString(cursor.getColumnIndex("word")));
                dataSave.setDescription(cursor.getString(cursor.getColumnIndex(NOTES_COLUMN_MEANING)));
                array_list.add(dataSave);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return array_list;
    }

    public boolean Exists(String searchItem) {
        String[] columns = {
                NOTES_COLUMN_WORD
        };
        // Exact match on word through a bound argument; with limit 1, the count is 0 or 1.
        String selection = NOTES_COLUMN_WORD + " =?";
        String[] selectionArgs = {searchItem};
        String limit = "1";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("keyboardtelugu", columns, selection, selectionArgs, null, null, null, limit);
        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        return exists;
    }

    /**
     * Walks every row whose word matches and overwrites meaning each time, so it returns the last
     * match's meaning, or null when none match.
     */
    public String offlineList(String word) {
        String selectQuery = "select * from keyboardtelugu where word=?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{word});
        String meaning=null;

        if (c != null && c.moveToFirst()) {
            do {
                meaning = c.getString(c.getColumnIndex("meaning"));


            } while (c.moveToNext());

        }
        c.close();
        db.close();
        return meaning;
    }

    /**
     * Returns every row whose word equals the argument; an unmatched word gives an empty list.
     */
    public ArrayList<DataSave> getFavorites(String word) {
        String selectQuery = "select * from keyboardtelugu where word=?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{word});
        ArrayList<DataSave> array_list = new ArrayList<DataSave>();
        if (c != null && c.moveToFirst()) {
            do {
                DataSave dataSave = new DataSave();
                dataSave.setId(Integer.parseInt(c.getString(c.getColumnIndex("id"))));
                dataSave.setword(c.getString(c.getColumnIndex("word")));
                dataSave.setDescription(c.getString(c.getColumnIndex("meaning")));
                array_list.add(dataSave);

            } while (c.moveToNext());

        }
        c.close();
        db.close();
        return array_list;
    }

}
