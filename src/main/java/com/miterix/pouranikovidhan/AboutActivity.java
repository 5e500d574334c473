/*
 * Shows the app's about screen with a banner ad, a preloaded interstitial ad and a version label,
 * and offers a confirmation dialog that opens an external web page when the device is online. Back
 * and toolbar Up both go through onBackPressed, which shows the interstitial instead of leaving
 * whenever it is ready. Dismissing that ad calls onBackPressed again to carry on the exit. Both
 * ads are created in onCreate and destroyed and nulled in onDestroy, while the other lifecycle
 * callbacks forward to MoPub.
 */
package com.miterix.pouranikovidhan;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

public class AboutActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView versionNameView, facebookLinkView;
    /**
     * Created in onCreate and set to null in onDestroy after destroy() is called on it.
     */
    private MoPubView bannerAd;
    private MoPubInterstitial interstitialAd;

    @Override
    public boolean onSupportNavigateUp() {
        // Routing Up through onBackPressed makes the toolbar arrow obey the same interstitial gate
        // as the back key.
        onBackPressed();
        return true;
    }


    @Override
    public void onBackPressed() {
        // While an interstitial is loaded, a back press shows it and stays on this screen; only
        // when none is ready does back leave the activity.
        if (interstitialAd.isReady()) {
            interstitialAd.show();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        bannerAd = findViewById(R.id.adview);
        // Unlike the main screen, the banner is loaded straight away here rather than from an SDK
        // initialization callback.
        bannerAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        bannerAd.loadAd();

        // The interstitial starts loading as soon as the screen opens, so it has the whole visit
        // to become ready before the user presses back.
        interstitialAd = new MoPubInterstitial(this, getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.load();
        interstitialAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                // Re-enters onBackPressed so the exit that the ad interrupted carries on; if the
                // interstitial is not reported ready at that point, the activity finishes.
                AboutActivity.this.onBackPressed();
            }
        });

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        versionNameView = findViewById(R.id.tv_version_name);
        // The version label is a literal in code rather than being read from package metadata.
        versionNameView.setText("4.0");

        facebookLinkView = findViewById(R.id.tv_fb_page_link);
        facebookLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This builder is the AppCompat dialog class, while the offline message below uses
                // the framework android.app.AlertDialog.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(AboutActivity.this);
                builder.setTitle("Visit facebook page");
                builder.setMessage("Are you sure you want to visit \"Sample Page\"?");
                builder.setCancelable(true);

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Connectivity is checked before the view intent is launched; a null
                        // service ends the click with no message at all.
                        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (connMgr == null)
                            return;

                        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                        // A null active network, or one that is not connected, counts as offline
                        // and shows the dialog below instead.
                        if (networkInfo != null && networkInfo.isConnected()) {
                            try {
                                Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sample.page"));
                                startActivity(newIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(AboutActivity.this, "Page not found!!!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // display error
                            AlertDialog.Builder builder = new AlertDialog.Builder(AboutActivity.this);
                            builder.setTitle("Offline!")
                                    .setMessage("Your device is offline. Please enable data connection.")
                                    .setCancelable(true)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    }
                });

                // Later only closes the dialog; setCancelable(true) also lets back or an outside
                // tap close it.
                builder.setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees ad resources; the fields are nulled after destroy so the null checks skip them on
        // any later pass.
        MoPub.onDestroy(this);
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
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
