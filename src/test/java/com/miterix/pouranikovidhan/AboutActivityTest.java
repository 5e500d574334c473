/*
 * Robolectric tests for the About screen reached from the home drawer. They cover its version
 * label, the confirmation dialog in front of the page link, and what happens when the link is
 * confirmed online, offline, or with nothing able to open it. Each test opens a fresh screen
 * through openAbout, and answerLinkDialog drives one round of the dialog.
 */
package com.miterix.pouranikovidhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private static AboutActivity openAbout() {
        MainActivity home = HomeScreen.launch().get();
        NavigationView navigationView = home.findViewById(R.id.navigation_view);
        navigationView.getMenu().performIdentifierAction(R.id.nav_about, 0);
        // The drawer item only starts an intent, so the About screen is then built separately from
        // that intent.
        return HomeScreen.open(AboutActivity.class, HomeScreen.nextStarted(home));
    }

    /** Taps the page link and answers its confirmation with the given button. */
    private static void answerLinkDialog(AboutActivity about, int button) {
        about.findViewById(R.id.tv_fb_page_link).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = confirm.findViewById(android.R.id.message);
        assertEquals("Are you sure you want to visit \"Sample Page\"?", message.getText().toString());
        confirm.getButton(button).performClick();
        // Idling the main looper lets the button's click and the dialog's dismissal run before the
        // dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
    }

    @Test
    public void aboutShowsTheVersionAndOpensThePageWhenOnline() {
        AboutActivity about = openAbout();
        assertEquals("4.0", ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());

        answerLinkDialog(about, DialogInterface.BUTTON_NEUTRAL);
        // nextStarted returns null when no started intent is queued, which shows the neutral
        // answer launches nothing.
        assertNull(HomeScreen.nextStarted(about));

        answerLinkDialog(about, DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://www.facebook.com/sample.page", HomeScreen.nextStarted(about).getDataString());
    }

    @Test
    public void pageLinkWarnsWhenOfflineOrWhenNothingCanOpenIt() {
        AboutActivity about = openAbout();
        // With activity checking on, starting an intent that no installed activity resolves throws
        // ActivityNotFoundException. The screen answers that with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        answerLinkDialog(about, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Page not found!!!", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) about.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen treat the device as offline, so confirming shows
        // an alert instead of starting anything.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        answerLinkDialog(about, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Offline!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(HomeScreen.nextStarted(about));
    }

    @Test
    public void upArrowLeavesAboutAtOnceWhenNoInterstitialIsReady() {
        AboutActivity about = openAbout();
        assertTrue(about.onSupportNavigateUp());
        assertTrue(about.isFinishing());
    }
}
