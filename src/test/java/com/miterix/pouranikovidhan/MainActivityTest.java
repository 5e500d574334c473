/*
 * Robolectric tests for the home screen. They cover the 36-cell grid of letter groups and the key
 * each cell passes on, the drawer's share and more-apps items, back handling with the drawer and a
 * double press, and emptying the cache on destroy. Every test starts from HomeScreen.launch, so
 * each begins at a freshly created, resumed home screen.
 */
package com.miterix.pouranikovidhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.mopub.mobileads.MoPubView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Grid keys in cell order, each passed to the word list as the class_name extra. Index 11 is
     * k, the group the word list tests open.
     */
    private static final String[] KEYS = ("o aa i ee u uu rri e oi oo ou k kh g gh ch chh j dd t d dh n p ph b v m z r l "
            + "sh shh s h astro_shastro").split(" ");
    /**
     * Cell labels in the same order as KEYS. Both arrays split into 36 entries, and index i of one
     * matches index i of the other.
     */
    private static final String[] LABELS = ("অ আ ই ঈ উ ঊ ঋ এ ঐ ও ঔ ক খ গ ঘ চ ছ জ ড ত দ ধ ন প ফ ব ভ ম য র ল শ ষ স হ "
            + "জ্যোতিষশাস্ত্র").split(" ");

    private static void selectDrawerItem(MainActivity activity, int itemId) {
        NavigationView navigationView = activity.findViewById(R.id.navigation_view);
        navigationView.getMenu().performIdentifierAction(itemId, 0);
    }

    @Test
    public void homeGridShowsTheLetterGroupsAndOpensTheTappedOne() {
        MainActivity activity = HomeScreen.launch().get();

        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.toolbar.getNavigationIcon());
        assertTrue(activity.findViewById(R.id.adview) instanceof MoPubView);

        GridView grid = activity.findViewById(R.id.grid_view);
        // 36 is KEYS.length. The loop below checks each cell's label and the intent that tapping
        // it starts.
        assertEquals(36, grid.getCount());
        for (int i = 0; i < KEYS.length; i++) {
            TextView cell = (TextView) grid.getAdapter().getView(i, null, grid);
            assertEquals(LABELS[i], cell.getText().toString());

            // clickItem consumes the started intent, so each pass of the loop sees only the intent
            // from its own tap.
            Intent started = HomeScreen.clickItem(grid, i);
            assertEquals(WordListActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(KEYS[i], started.getStringExtra("class_name"));
        }
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        MainActivity activity = HomeScreen.launch().get();
        selectDrawerItem(activity, R.id.nav_share);

        Intent chooser = HomeScreen.nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("http://play.google.com/store/apps/details?id=com.miterix.pouranikovidhan",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsOpensTheStoreAndFallsBackToTheWeb() {
        MainActivity activity = HomeScreen.launch().get();
        selectDrawerItem(activity, R.id.nav_more_apps);
        // Activity checking is off at this point, so the market intent is recorded even though no
        // store app is installed.
        assertEquals("market", HomeScreen.nextStarted(activity).getData().getScheme());

        // No store app: only a browser handles the web listing.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Miterix"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        // Only the web listing is made resolvable. Once checking is on, the market intent throws
        // ActivityNotFoundException and MoreAppsHelper falls back to the web address.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        selectDrawerItem(activity, R.id.nav_more_apps);
        assertEquals(web.getData(), HomeScreen.nextStarted(activity).getData());
    }

    @Test
    public void backClosesTheDrawerThenNeedsTwoPressesWithinThreeSeconds() {
        MainActivity activity = HomeScreen.launch().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);

        activity.onBackPressed();
        // The drawer closes with an animation. Advancing the clock and computing the scroll let it
        // settle, so isDrawerOpen reads false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first press only closed the drawer, so no exit warning has been shown yet.
        assertEquals(0, ShadowToast.shownToastCount());

        activity.onBackPressed();
        assertEquals("Tap again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A second press after the window has passed only warns again.
        activity.lastBackPressTime -= 3500;
        // lastBackPressTime was just moved back 3500 ms, past the three-second window, so this
        // press starts a new window instead of exiting.
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        // This press comes within three seconds of the one before, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyingTheHomeScreenEmptiesTheCache() throws Exception {
        ActivityController<MainActivity> controller = HomeScreen.launch();
        File cacheDir = controller.get().getCacheDir();
        File nested = new File(cacheDir, "pages");
        assertTrue(nested.mkdirs());
        assertTrue(new File(nested, "page.html").createNewFile());
        assertTrue(new File(cacheDir, "image.png").createNewFile());

        // The controller runs pause and stop before destroy, following the real lifecycle order.
        // The nested directory checks that cleanup removes subdirectories as well as top-level
        // files.
        controller.pause().stop().destroy();

        assertFalse(nested.exists());
        assertFalse(new File(cacheDir, "image.png").exists());
    }
}
