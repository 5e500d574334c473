/*
 * SQLite helper for one word list. The database name given by WordListActivity also serves as the
 * name of the single table, which holds word and definition text columns. The table is filled in
 * one transaction and read back whole. A schema version change drops the table and clears the
 * activity's initialized flag.
 */
package com.miterix.pouranikovidhan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

class WordDatabase extends SQLiteOpenHelper {
    /**
     * Field initializers run after the superclass constructor, so getDatabaseName() already
     * returns the name; e.g. database_kh gives DROP TABLE IF EXISTS database_kh.
     */
    private final String dropTableSql = "DROP TABLE IF EXISTS " + getDatabaseName();

    private final String createTableSql =
            "CREATE TABLE " + getDatabaseName() +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, definition TEXT)";

    WordDatabase(Context context, String name) {
        super(context, name, null, 2);
    }

    public ArrayList<DictionaryEntry> getAllWords() {
        ArrayList<DictionaryEntry> words = new ArrayList<>();
        String selectSql = "SELECT * FROM " + getDatabaseName();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(selectSql, null);

        // On an empty table moveToFirst returns false and an empty list is returned.
        if(cursor.moveToFirst()) {
            do {
                int wordColumnIndex = cursor.getColumnIndex("word");
                int definitionColumnIndex = cursor.getColumnIndex("definition");
                String word = cursor.getString(wordColumnIndex);
                String definition = cursor.getString(definitionColumnIndex);

                words.add(new DictionaryEntry(word, definition));

            } while (cursor.moveToNext());
        }

        cursor.close();

        return words;
    }

    void insertWords(ArrayList<DictionaryEntry> words) {
        SQLiteDatabase db = getWritableDatabase();
        // BEGIN and COMMIT wrap all inserts in one transaction instead of one per row. One
        // ContentValues object is reused because both keys are overwritten on each pass.
        db.execSQL("BEGIN");

        ContentValues values = new ContentValues();

        for (DictionaryEntry entry : words) {
            values.put("word", entry.word);
            values.put("definition", entry.definition);
            db.insert(getDatabaseName(), null, values);
        }

        db.execSQL("COMMIT");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Uses the static editor that WordListActivity sets before it first opens this database.
        WordListActivity.preferencesEditor.putBoolean(WordListActivity.initFlagKey, false);
        WordListActivity.preferencesEditor.apply();

        db.execSQL(dropTableSql);
        onCreate(db);
    }
}
