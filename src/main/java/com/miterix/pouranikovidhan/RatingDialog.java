/*
 * Counts app launches in the app_rater preferences file. From the third launch on, and at least a
 * day after the first recorded launch, it shows a rate prompt on each launch. Rate and No, thanks
 * both set a flag that stops all further counting. Later clears every stored value so counting
 * starts over.
 */
package com.miterix.pouranikovidhan;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

class RatingDialog {

    static void trackLaunchAndMaybeRate(final Context context) {
        int LAUNCHES_UNTIL_PROMPT = 3;
        long DAYS_UNTIL_PROMPT = 1L;

        final SharedPreferences prefs = context.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
        // Once the flag is set, nothing more is counted or written.
        if (prefs.getBoolean("don't_show_again", false)) return;

        final SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launchCount = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launchCount);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_first_launch", 0);
        // A stored 0 means no first launch is recorded yet, so this launch becomes the start of
        // the waiting period.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_first_launch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
            // The wait is 1 * 24 * 60 * 60 * 1000 = 86,400,000 ms, computed as a long because
            // DAYS_UNTIL_PROMPT is long. With a first launch at time T, the third or later launch
            // prompts only if now is at least T + 86,400,000.
            if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                showRateDialog(context, editor);
            }
        }

        // The dialog does not block, so this stores the new count and first-launch time while it
        // is open; the buttons later commit further changes through the same editor.
        editor.apply();

    }

    static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
        final String title = "Rate পৌরাণিক অভিধান";
        final String message = "If you enjoy using পৌরাণিক অভিধান please take a moment to rate it. \n\nYour reviews will encourage us to make the app better. \n\nThanks for your support!";
        final String appPackageName = "com.miterix.pouranikovidhan";

        String ok = "Rate";
        String no_thanks = "No, thanks";
        String later = "Later";

        final Dialog dialog = new Dialog(context);
        dialog.setTitle(title);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Rate and Review");
        builder.setIcon(R.drawable.ic_rate);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Tries the store app's market URI first and falls back to the web listing
                    // when no activity handles it.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anf) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                if (editor != null) {
                    editor.putBoolean("don't_show_again", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(no_thanks, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (editor != null) {
                    editor.putBoolean("don't_show_again", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });
        builder.setNeutralButton(later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (editor != null) {
                    // clear() also wipes launch_count and date_first_launch, so the next launch
                    // counts as the first and the prompt again waits for three launches and a day.
                    editor.clear().commit();
                }
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();

    }
}
