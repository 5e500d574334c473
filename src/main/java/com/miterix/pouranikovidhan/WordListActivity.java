/*
 * Lists the words of one dictionary section, chosen by the class_name intent extra. The extra
 * selects a DatabaseResources field by reflection, a SQLite database of the same name and a
 * preferences flag. On the first visit the raw resource is imported into SQLite; then all rows are
 * loaded and copied into the list the adapter shows. The search view filters that adapter and
 * updates a menu item with the current count, and tapping a row opens TopicDetails with that row's
 * word and definition.
 */
package com.miterix.pouranikovidhan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class WordListActivity extends AppCompatActivity {
    String className;
    String databaseName;
    int databaseResId;
    WordDatabase database;

    ListView wordListView;
    WordListAdapter adapter;
    ArrayList<DictionaryEntry> words, displayedWords;

    private MoPubView bannerAd;

    /**
     * Static so that WordDatabase.onUpgrade can reach them; each onCreate overwrites them with
     * this section's values.
     */
    static String initFlagKey;
    static SharedPreferences preferences;
    static SharedPreferences.Editor preferencesEditor;
    static boolean databaseInitialized;

    Toolbar toolbar;

    MenuItem searchMenuItem;
    SearchView searchView;

    /**
     * Reads a static int field by name; getInt ignores its argument for static fields. Any failure
     * returns -1. For example, class_name x gives database_x, which has no field, so -1 is
     * returned, and openRawResource(-1) then throws the NotFoundException handled in
     * initializeDatabase.
     */
    private int resolveResourceId(String resourceFieldName) {
        try {
            Field field = DatabaseResources.class.getDeclaredField(resourceFieldName);
            return field.getInt(field);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    private void initializeDatabase() {
        try {
            // The importer closes this reader, and with it the stream, in its finally block.
            InputStream is = getResources().openRawResource(databaseResId);
            BufferedReader buffer = new BufferedReader(new InputStreamReader(is));

            // The import runs synchronously on the calling thread, so the toast below only appears
            // after it has finished.
            WordFileImporter.importWords(buffer, database);

            Toast.makeText(this, "Initializing database...", Toast.LENGTH_SHORT).show();

            // A true flag skips the import on later visits to this section.
            preferencesEditor.putBoolean(initFlagKey, true);
            preferencesEditor.apply();

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "Database resource not found!", Toast.LENGTH_SHORT).show();
            Toast.makeText(this, "Database initialization failed!", Toast.LENGTH_SHORT).show();

            // Leaving the flag false makes the next visit try the import again.
            preferencesEditor.putBoolean(initFlagKey, false);
            preferencesEditor.apply();
        }
    }

    final String getTopicCountText() {
        // Counts the rows in the list view, so after a search this is the number of matches, not
        // the section's total.
        int count = wordListView.getCount();

        Locale bengal = new Locale("bn", "IN");
        // Formats the count by bn-IN locale rules, then appends টি and, on a second line,
        // শব্দ/চরিত্র.
        NumberFormat bengaliFormat = NumberFormat.getInstance(bengal);
        String formattedNumber = bengaliFormat.format(count);

        return (formattedNumber + "টি \nশব্দ/চরিত্র");
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // searchMenuItem is set in onCreateOptionsMenu; an open search is collapsed before
        // leaving.
        if(searchMenuItem.isActionViewExpanded()) {
            searchMenuItem.collapseActionView();
        }

        super.onBackPressed();
        finish();
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);

        // Create the banner ad
        bannerAd = findViewById(R.id.adview);
        bannerAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        bannerAd.loadAd();

        // Assigning a toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Adding the toolbar back button
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Getting class name from the intent
        className = getIntent().getStringExtra("class_name");

        // Converting to database name
        databaseName = "database_" + className;

        // Resolving resource id by field name
        databaseResId = resolveResourceId(databaseName);

        // Creating shared preference name to store database initialization flag
        initFlagKey = "initialized_" + "database_" + className;

        preferences = getSharedPreferences(initFlagKey, Context.MODE_PRIVATE);

        database = new WordDatabase(this, databaseName);
        words = new ArrayList<>();

        databaseInitialized = preferences.getBoolean(initFlagKey, false);

        // The editor must exist before initializeDatabase runs and before the first database open,
        // since both initializeDatabase and WordDatabase.onUpgrade write through it.
        preferencesEditor = preferences.edit();
        if (!databaseInitialized) {
            initializeDatabase();
        }

        // Retrieving the words from database
        words = database.getAllWords();

        // Setting listView
        wordListView = findViewById(R.id.lv_list);
        wordListView.setTextFilterEnabled(true);

        // displayedWords is the adapter's backing list, while words stays as loaded.
        displayedWords = new ArrayList<>();
        adapter = new WordListAdapter(this, R.layout.list_item_row, displayedWords);
        wordListView.setAdapter(adapter);

        if(words != null || wordListView.getCount() > 0) {
            displayedWords.addAll(words);
            adapter.notifyDataSetChanged();
        }

        wordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent detailsIntent = new Intent(WordListActivity.this, TopicDetails.class);
                // The adapter's item id for the tapped position is used as the index into
                // displayedWords.
                detailsIntent.putExtra("WORD", displayedWords.get((int)adapter.getItemId(position)).word);
                detailsIntent.putExtra("DEFINITION", displayedWords.get((int)adapter.getItemId(position)).definition);
                startActivity(detailsIntent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.options_menu, menu);

        searchMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchMenuItem.getActionView();

        // Lets the expanded search view take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setQueryHint(getResources().getString(R.string.search_hint));
        searchView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);

                if(inputManager != null) {
                    // Enter hides the keyboard; returning false still lets the SearchView handle
                    // the key.
                    if(keyCode == KeyEvent.KEYCODE_ENTER) {
                        inputManager.hideSoftInputFromWindow (
                                searchView.getWindowToken(), 0
                        );
                    }
                }

                return false;
            }
        });

        MenuItem item = menu.findItem(R.id.no_of_topics);
        // Sets the initial count; later updates come from SearchQueryListener each time a filter
        // finishes.
        item.setTitle(getTopicCountText());

        searchView.setOnQueryTextListener(new SearchQueryListener(this, item));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Forwards the lifecycle to the ad SDK and releases the banner.
        MoPub.onDestroy(this);

        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MoPub.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MoPub.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MoPub.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MoPub.onStop(this);
    }
}
