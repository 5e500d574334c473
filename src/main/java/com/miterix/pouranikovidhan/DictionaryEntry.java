package com.miterix.pouranikovidhan;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * One word of a letter group and its definition, as stored in the group's SQLite table.
 */
class DictionaryEntry {
    final String word;
    final String definition;

    DictionaryEntry(String word, String definition) {
        this.word = word;
        this.definition = definition;
    }

    /**
     * The lines come from WordFileImporter, which already puts the "<br><br>" breaks between them.
     */
    DictionaryEntry(String word, ArrayList<String> definitionLines) {
        // An empty list gives an empty definition, as for a word with no definition lines.
        this(word, TextUtils.join("", definitionLines));
    }
}
