/*
 * Hosts the home screen: a grid of 36 word entries, each pairing a short key with a definition
 * from string resources, plus a navigation drawer, a banner ad and two-tap back-to-exit. onCreate
 * builds allEntries in a fixed order and copies it into displayedEntries behind the grid adapter.
 * It also wires a click handler that opens WordListActivity with the tapped entry's key in the
 * "class_name" extra. The MoPub SDK is initialized here, and the banner loads only after
 * initialization finishes. onDestroy releases the banner and deletes the app cache directory.
 */
package com.miterix.pouranikovidhan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubView;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private MoPubView bannerAd;
    GridView gridView;
    /**
     * The list handed to GridItemAdapter; entries are added to this same instance and the adapter
     * is then notified, rather than a new list or adapter being created.
     */
    ArrayList<WordEntry> displayedEntries;
    /**
     * Every entry in creation order; the grid shows them in this order because they are copied
     * unchanged into displayedEntries.
     */
    ArrayList<WordEntry> allEntries;
    GridItemAdapter entryAdapter;

    /**
     * Deletes the whole cache directory tree. Any exception thrown along the way is caught and
     * printed, so the caller never sees a failure and a partial deletion can remain.
     */
    public static void clearCache(Context context) {
        try {
            deleteRecursively(context.getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Depth-first delete that returns true only if the entry and everything under it were removed.
     * Children go first because File.delete fails on a non-empty directory. The first child that
     * fails stops the walk and returns false, leaving the rest in place. An empty directory skips
     * the loop and is deleted directly. A null argument, or a path that is neither a file nor a
     * directory such as one that does not exist, returns false.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            // File.list returns null when the directory cannot be read; the loop then throws
            // NullPointerException, which clearCache catches.
            for (String file : dir.list()) {
                if (!deleteRecursively(new File(dir, file)))
                    return false;
            }
            return dir.delete();
        } else {
            if (dir != null && dir.isFile()) {
                return dir.delete();
            }
            return false;
        }
    }

    /**
     * Up is routed through onBackPressed, so it closes an open drawer or arms the exit just as
     * back does.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Handles drawer menu taps: share, about, more apps and rate each call a helper or start an
     * activity.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Unknown item ids fall through without action, but the drawer is still closed and true is
        // returned, so the item is shown as selected.
        switch (item.getItemId()) {
            case R.id.nav_share:
                ShareHelper.shareApp(MainActivity.this);
                break;
            case R.id.nav_about:
                startActivity(new Intent(MainActivity.this, AboutActivity.class));
                break;
            case R.id.nav_more_apps:
                MoreAppsHelper.openMoreApps(MainActivity.this);
                break;
            case R.id.nav_rate:
                // Both rating helpers are called in sequence here; what each one shows or records
                // is decided inside RatingDialog.
                RatingDialog.showRateDialog(MainActivity.this, null);
                RatingDialog.trackLaunchAndMaybeRate(MainActivity.this);
                break;
        }

        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Back-to-exit state: exitPending marks that a back press has already shown the exit toast,
     * and lastBackPressTime holds when that happened, in System.currentTimeMillis milliseconds.
     */
    boolean exitPending;
    long lastBackPressTime;
    long currentBackPressTime;

    /**
     * Two-tap exit: the first back press outside an open drawer shows a toast and arms
     * exitPending, and a second press within 3000 ms of the first finishes the activity.
     */
    @Override
    public void onBackPressed() {

        currentBackPressTime = System.currentTimeMillis();

        // Expires a pending exit after 3000 ms. Example: a first press at 10000 sets
        // lastBackPressTime to 10000. A second press at 12000 tests 13000 < 12000, which is false,
        // so exitPending stays true and the activity finishes. A press at 14000 instead tests
        // 13000 < 14000, which is true, so the flag is cleared and the toast shows again.
        if (lastBackPressTime + 3000 < currentBackPressTime) {
            exitPending = false;
        }

        // An open drawer is closed without touching the exit state, so an armed exit can still
        // complete on the next press if it falls inside the window.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (exitPending) {
                finish();
                exitPending = false;
            } else {
                // The window is measured from the press that armed the exit, not from any later
                // drawer-closing presses.
                lastBackPressTime = currentBackPressTime;
                Toast.makeText(this, "Tap again to exit", Toast.LENGTH_SHORT).show();
                exitPending = true;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The ad unit id is set now, but loadAd waits for the SDK initialization callback below.
        bannerAd = findViewById(R.id.adview);
        bannerAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);

        // The SDK configuration is built from the banner ad unit id, with debug-level logging and
        // legitimate interest turned off.
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getResources().getString(R.string.banner_ad_unit_id)).withLogLevel(MoPubLog.LogLevel.DEBUG).withLegitimateInterestAllowed(false).build();
        MoPub.initializeSdk(this, sdkConfiguration, new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                // bannerAd is nulled in onDestroy, so this check keeps a late callback from
                // loading into a destroyed view.
                if (bannerAd != null) {
                    bannerAd.loadAd();
                }
            }

        });

        // The activity itself receives drawer item taps through onNavigationItemSelected.
        NavigationView navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The toggle ties the toolbar's drawer button to drawerLayout; calling syncState after
        // registering it makes the icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_navigation_drawer, R.string.close_navigation_drawer);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        gridView = findViewById(R.id.grid_view);
        displayedEntries = new ArrayList<>();
        // The adapter is bound while displayedEntries is still empty; the entries are added only
        // after allEntries is built below.
        entryAdapter = new GridItemAdapter(MainActivity.this, R.layout.grid_item_row, displayedEntries);
        gridView.setAdapter(entryAdapter);

        allEntries = new ArrayList<>();

        // Each entry pairs the key given to setWord, later sent as the "class_name" extra, with
        // the string resource of the same name as its definition. The order of the add calls sets
        // the grid order. A new entry here does nothing on click unless its definition matches one
        // of the strings tested in the click handler.
        WordEntry wordEntry1 = new WordEntry();
        wordEntry1.setWord("o");
        wordEntry1.setDefinition(getResources().getString(R.string.o));
        allEntries.add(wordEntry1);

        WordEntry wordEntry2 = new WordEntry();
        wordEntry2.setWord("aa");
        wordEntry2.setDefinition(getResources().getString(R.string.aa));
        allEntries.add(wordEntry2);

        WordEntry wordEntry3 = new WordEntry();
        wordEntry3.setWord("i");
        wordEntry3.setDefinition(getResources().getString(R.string.i));
        allEntries.add(wordEntry3);

        WordEntry wordEntry4 = new WordEntry();
        wordEntry4.setWord("ee");
        wordEntry4.setDefinition(getResources().getString(R.string.ee));
        allEntries.add(wordEntry4);

        WordEntry wordEntry5 = new WordEntry();
        wordEntry5.setWord("u");
        wordEntry5.setDefinition(getResources().getString(R.string.u));
        allEntries.add(wordEntry5);

        WordEntry wordEntry6 = new WordEntry();
        wordEntry6.setWord("uu");
        wordEntry6.setDefinition(getResources().getString(R.string.uu));
        allEntries.add(wordEntry6);

        WordEntry wordEntry7 = new WordEntry();
        wordEntry7.setWord("rri");
        wordEntry7.setDefinition(getResources().getString(R.string.rri));
        allEntries.add(wordEntry7);

        WordEntry wordEntry8 = new WordEntry();
        wordEntry8.setWord("e");
        wordEntry8.setDefinition(getResources().getString(R.string.e));
        allEntries.add(wordEntry8);

        WordEntry wordEntry9 = new WordEntry();
        wordEntry9.setWord("oi");
        wordEntry9.setDefinition(getResources().getString(R.string.oi));
        allEntries.add(wordEntry9);

        WordEntry wordEntry10 = new WordEntry();
        wordEntry10.setWord("oo");
        wordEntry10.setDefinition(getResources().getString(R.string.oo));
        allEntries.add(wordEntry10);

        WordEntry wordEntry11 = new WordEntry();
        wordEntry11.setWord("ou");
        wordEntry11.setDefinition(getResources().getString(R.string.ou));
        allEntries.add(wordEntry11);

        WordEntry wordEntry12 = new WordEntry();
        wordEntry12.setWord("k");
        wordEntry12.setDefinition(getResources().getString(R.string.k));
        allEntries.add(wordEntry12);

        WordEntry wordEntry13 = new WordEntry();
        wordEntry13.setWord("kh");
        wordEntry13.setDefinition(getResources().getString(R.string.kh));
        allEntries.add(wordEntry13);

        WordEntry wordEntry14 = new WordEntry();
        wordEntry14.setWord("g");
        wordEntry14.setDefinition(getResources().getString(R.string.g));
        allEntries.add(wordEntry14);

        WordEntry wordEntry15 = new WordEntry();
        wordEntry15.setWord("gh");
        wordEntry15.setDefinition(getResources().getString(R.string.gh));
        allEntries.add(wordEntry15);

        WordEntry wordEntry16 = new WordEntry();
        wordEntry16.setWord("ch");
        wordEntry16.setDefinition(getResources().getString(R.string.ch));
        allEntries.add(wordEntry16);

        WordEntry wordEntry17 = new WordEntry();
        wordEntry17.setWord("chh");
        wordEntry17.setDefinition(getResources().getString(R.string.chh));
        allEntries.add(wordEntry17);

        WordEntry wordEntry18 = new WordEntry();
        wordEntry18.setWord("j");
        wordEntry18.setDefinition(getResources().getString(R.string.j));
        allEntries.add(wordEntry18);

        WordEntry wordEntry19 = new WordEntry();
        wordEntry19.setWord("dd");
        wordEntry19.setDefinition(getResources().getString(R.string.dd));
        allEntries.add(wordEntry19);

        WordEntry wordEntry20 = new WordEntry();
        wordEntry20.setWord("t");
        wordEntry20.setDefinition(getResources().getString(R.string.t));
        allEntries.add(wordEntry20);

        WordEntry wordEntry21 = new WordEntry();
        wordEntry21.setWord("d");
        wordEntry21.setDefinition(getResources().getString(R.string.d));
        allEntries.add(wordEntry21);

        WordEntry wordEntry22 = new WordEntry();
        wordEntry22.setWord("dh");
        wordEntry22.setDefinition(getResources().getString(R.string.dh));
        allEntries.add(wordEntry22);

        WordEntry wordEntry23 = new WordEntry();
        wordEntry23.setWord("n");
        wordEntry23.setDefinition(getResources().getString(R.string.n));
        allEntries.add(wordEntry23);

        WordEntry wordEntry24 = new WordEntry();
        wordEntry24.setWord("p");
        wordEntry24.setDefinition(getResources().getString(R.string.p));
        allEntries.add(wordEntry24);

        WordEntry wordEntry25 = new WordEntry();
        wordEntry25.setWord("ph");
        wordEntry25.setDefinition(getResources().getString(R.string.ph));
        allEntries.add(wordEntry25);

        WordEntry wordEntry26 = new WordEntry();
        wordEntry26.setWord("b");
        wordEntry26.setDefinition(getResources().getString(R.string.b));
        allEntries.add(wordEntry26);

        WordEntry wordEntry27 = new WordEntry();
        wordEntry27.setWord("v");
        wordEntry27.setDefinition(getResources().getString(R.string.v));
        allEntries.add(wordEntry27);

        WordEntry wordEntry28 = new WordEntry();
        wordEntry28.setWord("m");
        wordEntry28.setDefinition(getResources().getString(R.string.m));
        allEntries.add(wordEntry28);

        WordEntry wordEntry29 = new WordEntry();
        wordEntry29.setWord("z");
        wordEntry29.setDefinition(getResources().getString(R.string.z));
        allEntries.add(wordEntry29);

        WordEntry wordEntry30 = new WordEntry();
        wordEntry30.setWord("r");
        wordEntry30.setDefinition(getResources().getString(R.string.r));
        allEntries.add(wordEntry30);

        WordEntry wordEntry31 = new WordEntry();
        wordEntry31.setWord("l");
        wordEntry31.setDefinition(getResources().getString(R.string.l));
        allEntries.add(wordEntry31);

        WordEntry wordEntry32 = new WordEntry();
        wordEntry32.setWord("sh");
        wordEntry32.setDefinition(getResources().getString(R.string.sh));
        allEntries.add(wordEntry32);

        WordEntry wordEntry33 = new WordEntry();
        wordEntry33.setWord("shh");
        wordEntry33.setDefinition(getResources().getString(R.string.shh));
        allEntries.add(wordEntry33);

        WordEntry wordEntry34 = new WordEntry();
        wordEntry34.setWord("s");
        wordEntry34.setDefinition(getResources().getString(R.string.s));
        allEntries.add(wordEntry34);

        WordEntry wordEntry35 = new WordEntry();
        wordEntry35.setWord("h");
        wordEntry35.setDefinition(getResources().getString(R.string.h));
        allEntries.add(wordEntry35);

        WordEntry wordEntry36 = new WordEntry();
        wordEntry36.setWord("astro_shastro");
        wordEntry36.setDefinition(getResources().getString(R.string.astro_shastro));
        allEntries.add(wordEntry36);

        // allEntries was just assigned a non-null list, so this branch always runs and copies all
        // 36 entries into displayedEntries before the adapter is told to refresh.
        if (allEntries != null || gridView.getCount() > 0) {
            displayedEntries.addAll(allEntries);
            entryAdapter.notifyDataSetChanged();
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                final Intent intent;

                // Tests the tapped entry's definition with String.matches against each resource
                // string in turn. matches treats its argument as a regular expression and needs
                // the whole definition to match it. The first test that passes builds the intent,
                // and every branch targets WordListActivity, so the chain only decides whether
                // navigation happens at all. Example: tapping the entry with key "k" reaches the
                // R.string.k test unless an earlier string already matched, and either way the
                // extra carries "k".
                if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.o))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.aa))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.i))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.ee))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.u))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.uu))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.rri))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.e))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.oi))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.oo))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.ou))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.k))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.kh))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.g))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.gh))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.ch))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.chh))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.j))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.dd))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.t))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.d))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.dh))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.n))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.p))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.ph))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.b))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.v))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.m))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.z))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.r))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.l))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.sh))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.shh))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.s))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.h))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else if (displayedEntries.get(position).getDefinition().matches(getResources().getString(R.string.astro_shastro))) {
                    intent = new Intent(MainActivity.this, WordListActivity.class);
                } else {
                    // A definition that matches none of the tested strings leaves intent unset, so
                    // the click is ignored.
                    return;
                }
                // The extra is taken from the tapped entry's word, not from whichever branch
                // matched.
                intent.putExtra("class_name", displayedEntries.get(position).getWord());
                startActivity(intent);
            }
        });
        // Runs on every creation of this activity, after the grid and its click handling are set
        // up.
        RatingDialog.trackLaunchAndMaybeRate(MainActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The SDK is told about the destroy before the banner view itself is destroyed and nulled.
        MoPub.onDestroy(this);
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        // Runs on every destroy, including recreation after a configuration change, so the cache
        // tree is deleted each time this screen is torn down, with the directory itself going too
        // when every child deletes.
        clearCache(MainActivity.this);
    }

    /**
     * The MoPub lifecycle calls are paired with each activity callback.
     */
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
