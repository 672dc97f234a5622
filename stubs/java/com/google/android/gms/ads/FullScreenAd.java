// Stand-in for the Google Mobile Ads SDK (see MobileAds): what its full-screen test ads share.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** "Shown" and then "dismissed" reach the callback on the main looper, as a user closing the ad. */
    public void show(Activity activity) {
        // The activity is ignored and nothing is drawn; the SDK reports dismissal only once the
        // user closes the ad.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    /** Answers a load on the main looper: the test ad, or a network error while offline. */
    protected static <AdT> void answer(Context context, AdLoadCallback<AdT> callback, AdT ad) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // Only connectivity decides the result here, while the SDK can also fail while online.
        boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(new LoadAdError("Network error"));
            }
        });
    }
}
