/*
 * Counts started activities through lifecycle callbacks and, when the count rises from zero, asks
 * AppOpenAdManager to show the ad it holds. The manager loads one ad in onCreate and keeps it in
 * ad. The showing flag blocks a second show until the full-screen callback, which is built from
 * this manager, clears it. Only onActivityStarted and onActivityStopped do any work; the other
 * callbacks are empty.
 */
package com.galsara.temperature.humidity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.ads.appopen.AppOpenFullScreenCallback;
import app.ads.appopen.AppOpenLoadCallbackImpl;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.galsara.temperature.brainx.R;

/**
 * Loads an app-open ad at start and shows it each time the app comes to the foreground.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public AppOpenAdManager appOpenAdManager;
    /**
     * Started activities; the app comes to the foreground when this leaves 0.
     */
    public int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager is created before the callbacks are registered, because onActivityStarted
        // dereferences it.
        appOpenAdManager = new AppOpenAdManager();
        appOpenAdManager.loadAd(this);
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old count: going from 0 to 1 shows the ad, while a
        // second activity going from 1 to 2 does not.
        if (startedActivities++ == 0) {
            appOpenAdManager.showAdIfAvailable(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Only decrements; the ad is left alone when the app leaves the foreground.
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Callback for the app-open ad's loads.
     */
    public interface AdListener {
    }

    /**
     * Holds the loaded app-open ad, and whether it is on screen.
     */
    public static class AppOpenAdManager {
        /**
         * Null until a load succeeds; only the load callback sets it.
         */
        public AppOpenAd ad;
        public boolean showing;

        public void loadAd(Context context) {
            // Loading is asynchronous, so ad keeps its old value until onAdLoaded runs. The ad
            // unit id comes from the admob_app_open string.
            AppOpenAd.load(context, context.getString(R.string.admob_app_open), new AdRequest.Builder().build(),
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd appOpenAd) {
                            ad = appOpenAd;
                            Log.d("AppOpenAdManager", "onAdLoaded.");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A failed load only logs and leaves ad unchanged; nothing here
                            // retries.
                            Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                        }
                    });
        }

        public void showAdIfAvailable(Activity activity) {
            // Does nothing when an ad is already on screen or none has loaded yet.
            if (showing || ad == null) {
                return;
            }
            // The callback receives this manager and a load callback tied to it. The tests expect
            // showing to be cleared and a fresh ad loaded after dismissal.
            ad.setFullScreenContentCallback(
                    new AppOpenFullScreenCallback(this, new AppOpenLoadCallbackImpl(this), activity));
            // showing is set before show() so that a start arriving while the ad opens does not
            // show it twice.
            showing = true;
            ad.show(activity);
        }
    }
}
