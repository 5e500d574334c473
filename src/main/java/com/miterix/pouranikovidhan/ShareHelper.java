package com.miterix.pouranikovidhan;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares the app's store link as plain text through the system chooser.
 */
class ShareHelper {

    static void shareApp(Activity activity) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The link uses the running package name, so a different applicationId changes what is
        // shared.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
