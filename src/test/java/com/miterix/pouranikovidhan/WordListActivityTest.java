/*
 * Robolectric tests for a letter group's word list, reached by tapping the k cell on the home
 * grid. They cover the first-open import into SQLite, search narrowing with the toolbar word
 * count, opening an entry's details, back handling, and importing again after a database upgrade.
 * The last two tests call WordFileImporter directly against a separate database to check how it
 * reads word files.
 */
package com.miterix.pouranikovidhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WordListActivityTest {

    /**
     * Position of the k cell in the home grid. That group's database and init flag below are named
     * with k.
     */
    private static final int GROUP_K = 11;

    private static WordListActivity openGroup(int position) {
        MainActivity home = HomeScreen.launch().get();
        GridView grid = home.findViewById(R.id.grid_view);
        return HomeScreen.open(WordListActivity.class, HomeScreen.clickItem(grid, position));
    }

    private static String countTitle(WordListActivity list) {
        return list.toolbar.getMenu().findItem(R.id.no_of_topics).getTitle().toString();
    }

    private static void search(WordListActivity list, String text) {
        list.searchMenuItem.expandActionView();
        list.searchView.setQuery(text, false);
        // Setting the query without submitting changes the search text. Idling the looper lets the
        // adapter's filter publish its result before the caller checks the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean initFlag() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("initialized_database_k", Context.MODE_PRIVATE)
                .getBoolean("initialized_database_k", false);
    }

    @Test
    public void firstOpenImportsTheGroupAndLaterOpensReadTheTable() {
        WordListActivity list = openGroup(GROUP_K);

        // The toast and the set flag mark this first open as the one that imported the group's
        // word file.
        assertEquals("Initializing database...", ShadowToast.getTextOfLatestToast());
        assertTrue(initFlag());
        assertEquals(3, list.wordListView.getCount());
        assertEquals("কর্ণ", list.displayedWords.get(0).word);
        // The two definition lines are joined with the <br><br> break the importer puts between
        // lines.
        assertEquals("\tকুন্তী ও সূর্যের পুত্র, অঙ্গদেশের রাজা।<br><br>\t\tদানবীর নামে খ্যাত।",
                list.displayedWords.get(0).definition);
        // ৩ is the Bengali digit three, so the title shows the count in Bengali digits.
        assertEquals("৩টি \nশব্দ/চরিত্র", countTitle(list));

        int toasts = ShadowToast.shownToastCount();
        WordListActivity again = openGroup(GROUP_K);
        // No new toast on the second open means it read the existing table instead of importing
        // again.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(3, again.wordListView.getCount());
    }

    @Test
    public void searchNarrowsTheListAndTheCountAndClearingRestoresThem() {
        WordListActivity list = openGroup(GROUP_K);

        search(list, "কু");
        assertEquals(1, list.wordListView.getCount());
        assertEquals("কুন্তী", list.displayedWords.get(0).word);
        assertEquals("১টি \nশব্দ/চরিত্র", countTitle(list));

        // An empty query is contained in every word, so the filter restores all three entries and
        // the count.
        search(list, "");
        assertEquals(3, list.wordListView.getCount());
        assertEquals("৩টি \nশব্দ/চরিত্র", countTitle(list));
    }

    @Test
    public void tappingASearchedWordShowsThatEntry() {
        WordListActivity list = openGroup(GROUP_K);
        search(list, "কৃষ্ণ");

        // Position 0 indexes the filtered list, so the tap opens কৃষ্ণ and not the first word of
        // the whole group.
        Intent started = HomeScreen.clickItem(list.wordListView, 0);
        assertEquals("কৃষ্ণ", started.getStringExtra("WORD"));
        assertEquals("\tবসুদেব ও দেবকীর পুত্র, বিষ্ণুর অবতার।", started.getStringExtra("DEFINITION"));

        TopicDetails details = HomeScreen.open(TopicDetails.class, started);
        WebView webView = details.findViewById(R.id.wv_topic_details);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("বসুদেব ও দেবকীর পুত্র"));

        // Calling onPageFinished by hand stands for the page finishing loading. The title and
        // visibility are checked after it.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, null);
        assertEquals("কৃষ্ণ", details.getTitle().toString());
        assertEquals(View.VISIBLE, webView.getVisibility());

        assertTrue(shadowOf(webView).getOnLongClickListener().onLongClick(webView));
        assertEquals("Long click disabled.", ShadowToast.getTextOfLatestToast());

        assertTrue(details.onSupportNavigateUp());
        assertTrue(details.isFinishing());
    }

    @Test
    public void backFromAListCollapsesTheSearchAndLeaves() {
        WordListActivity list = openGroup(GROUP_K);
        search(list, "কর্ণ");

        list.onBackPressed();
        assertFalse(list.searchMenuItem.isActionViewExpanded());
        assertTrue(list.isFinishing());
    }

    @Test
    public void raisedDatabaseVersionDropsTheTableAndTheNextOpenImportsAgain() {
        WordListActivity list = openGroup(GROUP_K);
        list.database.close();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(list.getDatabasePath("database_k").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        // A stored version of 1 is below the version the app opens with, so the next open runs the
        // upgrade.
        db.setVersion(1);
        db.close();

        WordListActivity upgraded = openGroup(GROUP_K);
        assertFalse(initFlag());
        // The open that upgrades finds the table dropped and the flag cleared, so it shows no
        // words. The following open imports again.
        assertEquals(0, upgraded.wordListView.getCount());

        WordListActivity reimported = openGroup(GROUP_K);
        assertTrue(initFlag());
        assertEquals(3, reimported.wordListView.getCount());
    }

    @Test
    public void importerJoinsDefinitionLinesAndSkipsBlankOnes() {
        WordDatabase database = new WordDatabase(RuntimeEnvironment.getApplication(), "database_test");
        // The word line is trimmed, tab-led lines become definition lines, and the blank line is
        // skipped. A later definition line gains <br><br> and an extra tab, so এক and দুই join as
        // \tএক<br><br>\t\tদুই.
        WordFileImporter.importWords(new BufferedReader(new StringReader(
                "  প্রথম \n\tএক\n\n\tদুই\nদ্বিতীয়\n\tতিন\n")), database);

        ArrayList<DictionaryEntry> words = database.getAllWords();
        assertEquals(2, words.size());
        assertEquals("প্রথম", words.get(0).word);
        assertEquals("\tএক<br><br>\t\tদুই", words.get(0).definition);
        assertEquals("দ্বিতীয়", words.get(1).word);
        assertEquals("\tতিন", words.get(1).definition);
        database.close();
    }

    @Test
    public void importerKeepsTheWordsOfAFileWithNoFinalNewline() {
        WordDatabase database = new WordDatabase(RuntimeEnvironment.getApplication(), "database_test");
        // The last word has no definition line and no newline after it, yet it is still stored
        // with an empty definition.
        WordFileImporter.importWords(new BufferedReader(new StringReader("প্রথম\n\tএক\nদ্বিতীয়")), database);
        // A second import into the same database appends after the first, so getAllWords returns
        // the three rows in import order.
        WordFileImporter.importWords(new BufferedReader(new StringReader("তৃতীয়\n\tদুই")), database);

        ArrayList<DictionaryEntry> words = database.getAllWords();
        assertEquals(3, words.size());
        assertEquals("\tএক", words.get(0).definition);
        assertEquals("দ্বিতীয়", words.get(1).word);
        assertEquals("", words.get(1).definition);
        assertEquals("তৃতীয়", words.get(2).word);
        assertEquals("\tদুই", words.get(2).definition);
        database.close();
    }
}
