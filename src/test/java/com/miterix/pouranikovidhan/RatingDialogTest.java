/*
 * Robolectric tests for the rating prompt, which keeps its state in the app_rater preferences,
 * including the time of the first launch. Each test launches the home screen several times and
 * uses aDayPasses to move the stored time back. It then counts shown dialogs to see when the
 * prompt appears and which answers stop it.
 */
package com.miterix.pouranikovidhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {

    private static int shownDialogs() {
        // Counts every dialog shown since the test began, so the assertions below compare running
        // totals.
        return ShadowDialog.getShownDialogs().size();
    }

    /** Moves the stored first launch back by a day. */
    private static void aDayPasses() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_rater", Context.MODE_PRIVATE);
        // 86,400,001 ms is one day plus one millisecond, so the elapsed time is strictly more than
        // a day.
        prefs.edit().putLong("date_first_launch", prefs.getLong("date_first_launch", 0) - 86_400_001L).commit();
    }

    private static void click(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerRateItemShowsTheDialogAtOnce() {
        MainActivity activity = HomeScreen.launch().get();
        assertEquals(0, shownDialogs());

        NavigationView navigationView = activity.findViewById(R.id.navigation_view);
        navigationView.getMenu().performIdentifierAction(R.id.nav_rate, 0);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("please take a moment to rate it"));
    }

    @Test
    public void thirdLaunchADayAfterTheFirstPromptsAndRateStopsThePrompt() {
        HomeScreen.launch();
        HomeScreen.launch();
        HomeScreen.launch();
        assertEquals(0, shownDialogs());

        aDayPasses();
        MainActivity activity = HomeScreen.launch().get();
        // Three launches within the first day do not prompt. The fourth, after the day has passed,
        // does.
        assertEquals(1, shownDialogs());

        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.miterix.pouranikovidhan",
                HomeScreen.nextStarted(activity).getDataString());
        HomeScreen.launch();
        // The rate answer is remembered, so a later launch adds no dialog to the total.
        assertEquals(1, shownDialogs());
    }

    @Test
    public void noThanksStopsThePromptAndLaterStartsTheCountAgain() {
        HomeScreen.launch();
        HomeScreen.launch();
        aDayPasses();
        HomeScreen.launch();
        assertEquals(1, shownDialogs());

        click(DialogInterface.BUTTON_NEUTRAL);
        HomeScreen.launch();
        aDayPasses();
        HomeScreen.launch();
        // After the neutral answer the count starts again. The second launch after it does not
        // prompt even though a day has passed, and the third does.
        assertEquals(1, shownDialogs());
        HomeScreen.launch();
        assertEquals(2, shownDialogs());

        click(DialogInterface.BUTTON_NEGATIVE);
        // The negative answer stops the prompt for good, so the total stays at 2.
        HomeScreen.launch();
        assertEquals(2, shownDialogs());
    }
}
