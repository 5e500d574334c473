/*
 * Test helper that launches the home screen through the manifest's launcher entry. It then follows
 * the intents that this and later screens start, building each target activity from its own
 * intent. Every builder idles the main looper after setup, so work posted during startup has run
 * before assertions.
 */
package com.miterix.pouranikovidhan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as the launcher does, and follows the intents that its screens start. */
final class HomeScreen {

    private HomeScreen() {}

    static ActivityController<MainActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Resolving the launcher intent and checking the result proves MainActivity is the
        // launcher entry, not just a class that can be built.
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static Intent nextStarted(Activity activity) {
        // Each call removes the oldest recorded intent, so a second call returns the next one, or
        // null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    static Intent clickItem(AdapterView<?> list, int position) {
        // Builds a row from the adapter so performItemClick gets a view and the same id the list
        // would pass.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        return nextStarted((Activity) list.getContext());
    }

    /** Opens the started screen with the intent that started it. */
    static <T extends Activity> T open(Class<T> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
