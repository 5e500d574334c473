package com.miterix.pouranikovidhan;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the maker's listing in the store app, or the same listing on the web when no store app is
 * installed.
 */
class MoreAppsHelper {

    static void openMoreApps(Activity activity) {
        final String publisher = "Miterix";
        try {
            // Opening a market: link needs a store app; with none, startActivity throws
            // ActivityNotFoundException.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + publisher)));
        } catch (ActivityNotFoundException anf) {
            // This call is not caught, so it throws if nothing handles the web link either.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:" + publisher)));
        }
    }
}
