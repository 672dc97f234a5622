/*
 * Shows a progress dialog while a WindyWeather page loads. It updates the message with the loading
 * text and percentage on each progress report, and dismisses the dialog at 100.
 */
package app.ui;

import android.app.ProgressDialog;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galsara.temperature.brainx.R;
import com.galsara.temperature.humidity.ui.WindyWeather;

public class WindyProgressChromeClient extends WebChromeClient {
    public final WindyWeather weather;
    public ProgressDialog progressDialog;

    public WindyProgressChromeClient(WindyWeather weather) {
        this.weather = weather;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        // A dialog is created on the first report after each finished load. If the activity is
        // finishing, the dialog is created but never shown.
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this.weather.webView.getContext());
            if (!weather.isFinishing()) {
                this.progressDialog.show();
            }
        }
        this.progressDialog.setMessage(this.weather.webView.getContext().getResources().getString(R.string.loading) + " " + String.valueOf(progress) + "%");
        if (progress == 100) {
            this.progressDialog.dismiss();
            // Setting this to null after dismissing lets the next page load create a new dialog.
            this.progressDialog = null;
        }
    }
}
