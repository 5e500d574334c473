package com.miterix.pouranikovidhan;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Parses the raw word file: a word line, then definition lines starting with a tab or blank line.
 */
class WordFileImporter {
    static void importWords(BufferedReader bufferedReader, WordDatabase database) {
        String word;
        int data;
        final ArrayList<DictionaryEntry> words = new ArrayList<>();
        try {
            data = bufferedReader.read();
            while (data != -1) {

                StringBuilder lineBuilder = new StringBuilder();

                // Reaching end of file inside a word line ends the file with that word.
                while (data != '\n') {
                    try {
                        lineBuilder.append((char) data);
                    } catch (Exception e) {
                        System.out.println(lineBuilder.length());
                    }
                    data = bufferedReader.read();
                    if (data == -1) break;
                }

                word = lineBuilder.toString();

                ArrayList<String> definition = new ArrayList<>();

                // A word line is followed by definition lines that begin with a tab, newline or carriage return
                while (data == '\n' || data == '\t') {
                    data = bufferedReader.read();
                    if (data == '\n' || data == '\t' || data == '\r') {
                        lineBuilder = new StringBuilder();

                        // Reads until a newline or the end of file; the first definition line
                        // gets no separator, later lines beginning with a tab get a <br><br> break.
                        while (data != '\n' && data != -1) {
                            if (!definition.isEmpty()) {
                                if (data == '\t')
                                    lineBuilder.append("<br><br>\t");
                            }
                            lineBuilder.append((char) data);
                            data = bufferedReader.read();
                        }
                        definition.add(lineBuilder.toString());
                    } else break;
                }

                word = word.trim();

                words.add(new DictionaryEntry(word, definition));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            // Any other parse error also skips the insert completely.
            return;
        } finally {
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            database.insertWords(words);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
