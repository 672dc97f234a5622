/*
 * Keeps one shared manager that starts the Mobile Ads SDK on first use, loads a single
 * interstitial ad into a field and shows it on request. loadInterstitialAd fills interstitialAd
 * when a load succeeds and clears it when a load fails. showInterstitialAd shows the stored ad if
 * there is one, and otherwise starts a new load. Dismissing a shown ad also starts a new load, so
 * callers only need getInstance, then loadInterstitialAd, then later showInterstitialAd.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.galsara.temperature.brainx.R;

public class InterstitialAdManager {
    public static InterstitialAdManager instance;
    public InterstitialAd interstitialAd;
    public Context context;

    public InterstitialAdManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first call creates the instance and runs MobileAds.initialize. Later calls ignore
     * their context, and the empty listener means nothing waits for initialization to finish.
     */
    public static InterstitialAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new InterstitialAdManager(context);
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
        }

        return instance;
    }

    public void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id comes from a string resource, and the result arrives only through the
        // callbacks below.
        InterstitialAd.load(context, context.getResources().getString(R.string.admob_intersitial),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("LoadAdmobAds", loadAdError.getMessage());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i("LoadAdmobAds", "onAdLoaded");
                    }

                });
    }


    public void showInterstitialAd() {

        Log.d("LoadAdmobAds", "showintersitialAd: ");
        if (interstitialAd != null) {
            // The context given to getInstance must be an Activity, or this cast throws.
            interstitialAd.show((Activity) context);
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    // Because the field is cleared here, another show call made before the reload
                    // finishes takes the not-ready branch.
                    interstitialAd = null;

                    Log.d("LoadAdmobAds", "The ad was shown.");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("LoadAdmobAds", "The ad was dismissed.");
                    loadInterstitialAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    Log.d("LoadAdmobAds", "The ad failed to show.");
                }

            });
        } else {
            Log.d("LoadAdmobAds", "The interstitial ad wasn't ready yet.");
            // Nothing is shown on this call. It only starts a load, so an ad can appear on a later
            // call.
            loadInterstitialAd();
        }
    }

}
