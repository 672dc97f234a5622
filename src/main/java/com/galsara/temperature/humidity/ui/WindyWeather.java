/*
 * Opens the Windy weather map in a WebView, centred on coordinates passed in by MainActivity, and
 * falls back to the site's root page when there is no connection.
 */
package com.galsara.temperature.humidity.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.WindyProgressChromeClient;
import app.ui.WindyWebViewClient;
import app.utils.NetworkUtils;

import com.galsara.temperature.brainx.R;

public class WindyWeather extends AppCompatActivity {

    public  WebView webView;
    public boolean pageLoaded = false;
    public TextView noInternetText;
    /**
     * These are boxed Doubles, so concatenating them into the URL prints them in the form 41.0.
     */
    public Double latitude = 0.0, longitude = 0.0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_windy_weather);
        webView = findViewById(R.id.webview01);
        noInternetText = findViewById(R.id.no_internet);

        // get map data from intent
        this.latitude = getIntent().getDoubleExtra("lat", 0);
        this.longitude = getIntent().getDoubleExtra("lang", 0);

        // set webview and load url
        if (!this.pageLoaded) {
            WindyProgressChromeClient client = new WindyProgressChromeClient(this);
            this.webView.setWebChromeClient(client);
            WindyWebViewClient windyWebViewClient = new WindyWebViewClient(this);
            this.webView.setWebViewClient(windyWebViewClient);


            this.webView.getSettings().setLoadWithOverviewMode(true);
            this.webView.getSettings().setUseWideViewPort(false);
            // JavaScript is enabled for the map page; page progress and navigation are handled by
            // the Windy client classes, each given this activity.
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.getSettings().setUserAgentString("Android");
            this.webView.getSettings().setAppCacheEnabled(true);


            if (NetworkUtils.isConnected(this)) {
                // The coordinates become two path segments, e.g. 41.0 and 29.0 give the path
                // 41.0/29.0.
                this.webView.loadUrl(
                        "https://www.windy.com/" + this.latitude + "/" + this.longitude);
                this.pageLoaded = true;
            } else {
                // Offline, the root page is loaded without coordinates; pageLoaded is set on both
                // paths.
                this.webView.loadUrl(
                        "https://www.windy.com/");
                this.pageLoaded = true;
            }
        }
    }
}
