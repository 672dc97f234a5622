/*
 * Robolectric tests of the map screen, WindyWeather, which shows the Windy weather map in a
 * WebView. Each test launches the dashboard, taps its map entry and builds WindyWeather from the
 * intent that was started. It then inspects the WebView through its shadow: the URL it loaded, the
 * chrome client that drives a progress dialog, and the web client. The web client sends links to
 * other apps and swaps the page for a no-internet message when the main frame fails.
 */
package com.galsara.temperature.humidity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import app.ui.WindyProgressChromeClient;

import com.galsara.temperature.humidity.Phone;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WindyWeatherTest {
    /** Taps the dashboard's map entry and opens the map screen that it starts. */
    private static WindyWeather openMap(MainActivity dashboard) {
        dashboard.windyLayout.performClick();
        Intent map = shadowOf(dashboard).getNextStartedActivity();
        // setup() runs create, start and resume, so the map URL is already loaded when this
        // returns.
        return Robolectric.buildActivity(WindyWeather.class, map).setup().get();
    }

    private static String loadedUrl(WindyWeather map) {
        // Robolectric's WebView shadow records loaded URLs instead of fetching them.
        return shadowOf(map.webView).getLastLoadedUrl();
    }

    /** A request of the map page itself, or of one of its images or scripts. */
    private static WebResourceRequest request(boolean mainFrame) {
        // Only isForMainFrame varies, and the web client's error handling tells a page failure
        // from a failed image or script by it.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://www.windy.com/"); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void mapLoadsAtTheFixOrWithoutCoordinates() throws Exception {
        Phone.prepare(true, true, 52.52, 13.40);
        MainActivity dashboard = Phone.launch().get();
        // With a fix at 52.52, 13.40, the URL ends in both coordinates, and 13.40 appears as 13.4,
        // the way a double prints.
        assertEquals("https://www.windy.com/52.52/13.4", loadedUrl(openMap(dashboard)));

        // Dropping the dashboard's last fix gives 0.0/0.0 coordinates rather than a failure.
        dashboard.lastLocation = null;
        assertEquals("https://www.windy.com/0.0/0.0", loadedUrl(openMap(dashboard)));

        ConnectivityManager connectivity = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the bare map page loads without coordinates.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("https://www.windy.com/", loadedUrl(openMap(dashboard)));
    }

    @Test
    public void loadingProgressShowsUntilTheEnd() throws Exception {
        Phone.prepare(true, true, 52.52, 13.40);
        WindyWeather map = openMap(Phone.launch().get());
        WindyProgressChromeClient client = (WindyProgressChromeClient) shadowOf(map.webView).getWebChromeClient();
        // Progress is fed straight to the chrome client, and at 40 a progress dialog shows
        // "Loading 40%".
        client.onProgressChanged(map.webView, 40);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Loading 40%", shadowOf(dialog).getMessage().toString());
        // At 100 the dialog is dismissed and the client's progressDialog field is cleared.
        client.onProgressChanged(map.webView, 100);
        assertFalse(dialog.isShowing());
        assertNull(client.progressDialog);
    }

    @Test
    public void linksLeaveTheAppAndLoadErrorsShowNoInternet() throws Exception {
        Phone.prepare(true, true, 52.52, 13.40);
        WindyWeather map = openMap(Phone.launch().get());
        WebViewClient client = shadowOf(map.webView).getWebViewClient();
        // true means the WebView does not load the link itself; an ACTION_VIEW intent for the same
        // URL is started instead.
        assertTrue(client.shouldOverrideUrlLoading(map.webView, "https://example.org/forecast"));
        Intent link = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/forecast", link.getDataString());
        // With checkActivities on, a scheme no app handles makes startActivity throw. The client
        // still returns true, so it must not let that exception escape.
        shadowOf(map.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(map.webView, "no-app-handles-this:forecast"));

        // A failed sub-resource changes nothing: the URL stays the same and the WebView stays
        // visible.
        String mapUrl = loadedUrl(map);
        client.onReceivedError(map.webView, request(false), null);
        assertEquals(mapUrl, loadedUrl(map));
        assertEquals(View.VISIBLE, map.webView.getVisibility());
        // A main-frame failure loads about:blank, hides the WebView, shows the no-internet text
        // and leaves pageLoaded false.
        client.onReceivedError(map.webView, request(true), null);
        assertEquals("about:blank", loadedUrl(map));
        assertEquals(View.GONE, map.webView.getVisibility());
        assertEquals(View.VISIBLE, map.noInternetText.getVisibility());
        assertFalse(map.pageLoaded);
    }
}
