/*
 * Reacts to an app-open ad's full-screen events for the given manager. After a dismissal or a
 * failed show, it clears the manager's ad and showing flag, then asks it to load a new ad for the
 * stored activity. A successful show only logs. The load callback is only null-checked before each
 * reload.
 */
package app.ads.appopen;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.galsara.temperature.humidity.MyApplication;

import java.util.Objects;

public class AppOpenFullScreenCallback extends FullScreenContentCallback {
        public final MyApplication.AppOpenAdManager appOpenManager;
        public final MyApplication.AdListener loadCallback;
        public final Activity activity;

        /**
         * All three references are fixed here and reused by every later callback.
         */
        public AppOpenFullScreenCallback(MyApplication.AppOpenAdManager appOpenManager, MyApplication.AdListener loadCallback, Activity activity) {
                this.appOpenManager = appOpenManager;
                this.loadCallback = loadCallback;
                this.activity = activity;
        }

        @Override
        public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                appOpenManager.ad = null;
                appOpenManager.showing = false;
                Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");

                // Throws NullPointerException if loadCallback is null.
                Objects.requireNonNull(loadCallback);
                // The ad and flag are cleared before loadAd, so the manager starts the reload with
                // no current ad and no show in progress.
                appOpenManager.loadAd(activity);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                appOpenManager.ad = null;
                appOpenManager.showing = false;
                Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());

                // As after dismissal, a null load callback throws here and the reload never
                // starts.
                Objects.requireNonNull(loadCallback);
                appOpenManager.loadAd(activity);
        }

        @Override
        public void onAdShowedFullScreenContent() {
                Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
        }
}
