package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import c.b.b.a.a.f;
import c.b.b.a.a.l;
import c.b.b.a.a.m;
import c.b.b.a.a.x.c_2;
import c.b.b.a.a.z.a_2;
import c.b.b.a.a.z.b_2;

import com.galsara.temperature.brainx.R;

/**
 * Holds one process-wide instance that keeps the Context from the first getInstance call.
 */
public class InterstitialAdManager {
    public static InterstitialAdManager instance;
    public a_2 interstitialAd;
    public Context context;

    public InterstitialAdManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first call builds the instance and runs this setup; later calls ignore their
     * context argument.
     */
    public static InterstitialAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new InterstitialAdManager(context);
            // The callback passed here ignores the status it receives.
            b.q.a_2.y(context, new c_2() {
                @Override
                public void a(c.b.b.a.a.x.b_2 initializationStatus) {
                }
            });
        }

        return instance;
    }

    public void loadInterstitialAd() {

        f adRequest = new f(new f.a_2());

        // A failed load clears the held ad, so the next showInterstitialAd call starts another
        // load.
        a_2.a(context, context.getResources().getString(R.string.admob_intersitial),
                adRequest, new b_2() {
                    @Override
                    public void a(m loadAdError) {
                        Log.i("LoadAdmobAds", loadAdError.b);
                        interstitialAd = null;
                    }

                    @Override
                    public void b(Object obj) {
                        a_2 ad = (a_2) obj;
                        interstitialAd = ad;
                        Log.i("LoadAdmobAds", "onAdLoaded");
                    }

                });
    }


    public void showInterstitialAd() {

        Log.d("LoadAdmobAds", "showintersitialAd: ");
        if (interstitialAd != null) {
            // The stored context must be an Activity, or this cast throws.
            interstitialAd.d((Activity) context);
            // Clearing the reference once shown stops one ad being shown twice; dismissal starts
            // loading the next.
            interstitialAd.b(new l() {
                @Override
                public void c() {
                    interstitialAd = null;

                    Log.d("LoadAdmobAds", "The ad was shown.");
                }

                @Override
                public void a() {
                    Log.d("LoadAdmobAds", "The ad was dismissed.");
                    loadInterstitialAd();
                }

                @Override
                public void b(c.b.b.a.a.a_2 error) {
                    Log.d("LoadAdmobAds", "The ad failed to show.");
                }

            });
        } else {
            Log.d("LoadAdmobAds", "The interstitial ad wasn't ready yet.");
            // Nothing is shown on this call; a later call shows whatever this load delivers.
            loadInterstitialAd();
        }
    }

}
