/*
 * A mutable word and definition pair, both null until set; GridItemAdapter shows only the
 * definition.
 */
package com.miterix.pouranikovidhan;

class WordEntry {
    private String word;
    private String definition;

    String getWord() {
        return word;
    }

    String getDefinition() {
        return definition;
    }

    void setWord(String word) {
        this.word = word;
    }

    void setDefinition(String definition) {
        this.definition = definition;
    }
}
