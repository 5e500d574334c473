/*
 * Shows one dictionary entry, passed as the WORD and DEFINITION intent extras, by wrapping the
 * definition in an HTML page with the kalpurush font and loading it into a WebView, with banner
 * and interstitial ads around it. While the page loads, a progress bar replaces the WebView and
 * the title reads Loading...; once loaded, the title becomes the word. Back and up both go through
 * onBackPressed, which shows the interstitial when it is ready and otherwise closes the screen.
 * Dismissing the interstitial calls onBackPressed again.
 */
package com.miterix.pouranikovidhan;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.util.Locale;

public class TopicDetails extends AppCompatActivity {
    Toolbar toolbar;
    ProgressBar progressBar;
    WebView webView;
    WebSettings webSettings;

    private MoPubView bannerAd;
    private MoPubInterstitial interstitialAd;

    @Override
    public boolean onSupportNavigateUp() {
        // Routing up through onBackPressed gives the toolbar arrow the same interstitial handling
        // as the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // interstitialAd is set in onCreate and cleared only in onDestroy, so it is non-null here
        // while the activity is alive.
        if(interstitialAd.isReady()) {
            interstitialAd.show();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        final String word;
        String definition;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_details);

        // Create the banner ad
        bannerAd = findViewById(R.id.adview);
        // The unit id must be set before loadAd, which starts the request.
        bannerAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        bannerAd.loadAd();

        // Create the interstitial ad
        interstitialAd = new MoPubInterstitial(this,
                getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.load();

        // Set interstitial ad listener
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
                // Back is pressed again after the ad closes; whether this leaves the screen or
                // shows the ad again depends on what isReady() returns at that point.
                onBackPressed();
            }
        });

        // Assigning a toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Adding the toolbar back button
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Getting word and definition String from WordListActivity
        word = getIntent().getStringExtra("WORD");
        definition = getIntent().getStringExtra("DEFINITION");

        webView = findViewById(R.id.wv_topic_details);

        progressBar = findViewById(R.id.progressBar);

        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                progressBar.setVisibility(View.INVISIBLE);
                TopicDetails.this.webView.setVisibility(View.VISIBLE);
                // Falls back to the Bengali app name when no WORD extra was passed.
                if(word != null) {
                    setTitle(word);
                } else {
                    setTitle(R.string.app_name_in_bengali);
                }
            }

            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                TopicDetails.this.webView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                setTitle("Loading...");
            }
        });

        // The definition is inserted as raw HTML, so tags in the stored text, such as <br><br>,
        // render as markup. A null definition is formatted as the text null.
        final String definitionHtml = String.format(Locale.US,
                "<html>" +
                        "<head><style>" +
                        "@font-face {font-family: 'kalpurush'; src: url('file:///android_asset/font/kalpurush.ttf');}" +
                        " body {font-family: 'kalpurush';}" +
                        "</style></head>" +
                        "<body style = 'font-family: kalpurush; font-size:20px; text-align:justify;'>" +
                        "%s" +
                        "</body></html>",
                definition);

        webView.loadDataWithBaseURL(null, definitionHtml, "text/html", "UTF-8", null);
        webSettings = webView.getSettings();
        // Pinch zoom works while the on-screen zoom buttons stay hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // Long presses are consumed and answered with a toast, which keeps the WebView's text
        // selection from starting.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toast.makeText(TopicDetails.this, "Long click disabled.", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        webView.setLongClickable(false);

        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Forwards the lifecycle to the ad SDK, then destroys both ads and nulls them so they are
        // released once.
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
