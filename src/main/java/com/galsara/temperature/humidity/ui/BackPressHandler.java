/*
 * Forwards the back press to the shared InterstitialAdManager instance. That static instance must
 * already exist, otherwise this call dereferences null.
 */
package com.galsara.temperature.humidity.ui;

import app.ads.InterstitialAdManager;

/**
 * Runs when back is pressed on the dashboard: shows the interstitial that InterstitialAdManager
 * holds, as the refresh and outdoor taps do.
 */
public class BackPressHandler {
    public static void handle() {
        InterstitialAdManager.instance.showInterstitialAd();
    }
}
