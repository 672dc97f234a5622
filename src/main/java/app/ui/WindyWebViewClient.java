package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galsara.temperature.humidity.ui.WindyWeather;

public class WindyWebViewClient extends WebViewClient {
    public final WindyWeather weather;

    public WindyWebViewClient(WindyWeather weather) {
        this.weather = weather;
    }

    /**
     * Every link navigation goes to an external VIEW intent; returning true keeps the WebView from
     * loading it itself. A link that no installed app opens does nothing.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        try {
            webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        // Only the first error of the page itself while it is visible acts; errors of its images
        // or scripts, and later errors, are ignored.
        if (request.isForMainFrame() && this.weather.webView.getVisibility() != View.GONE) {
            // Replaces the failed page before hiding the view and showing the no-internet text.
            this.weather.webView.loadUrl("about:blank");
            this.weather.webView.setVisibility(View.GONE);
            this.weather.noInternetText.setVisibility(View.VISIBLE);
            this.weather.pageLoaded = false;
        }
    }

    /**
     * Older overload used on devices below API 23, handled the same way as the request-based one
     * above.
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        if (this.weather.webView.getVisibility() != View.GONE) {
            this.weather.webView.loadUrl("about:blank");
            this.weather.webView.setVisibility(View.GONE);
            this.weather.noInternetText.setVisibility(View.VISIBLE);
            this.weather.pageLoaded = false;
        }
    }
}
