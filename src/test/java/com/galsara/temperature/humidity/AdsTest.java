/*
 * Drives the ad code through the launched dashboard under Robolectric. It covers app-open ads when
 * the app returns to the foreground, the interstitial's show and reload cycle, native ad asset
 * binding, and native ads that arrive after their screen is finishing. Each test calls
 * Phone.prepare first, which clears the interstitial manager and points the weather API at the
 * local server.
 */
package com.galsara.temperature.humidity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import app.ads.InterstitialAdManager;
import app.ads.appopen.AppOpenFullScreenCallback;
import app.ads.appopen.AppOpenLoadCallbackImpl;
import app.ui.MainNativeAdListener;
import app.ui.OutsideNativeAdListener;

import com.galsara.temperature.brainx.R;
import com.galsara.temperature.humidity.ui.MainActivity;
import com.galsara.temperature.humidity.ui.Outside;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void appOpenAdShowsWhenTheAppComesToTheForeground() throws Exception {
        // The manager is read before prepare and launch because it belongs to the application
        // object, which exists before any activity is launched.
        MyApplication.AppOpenAdManager manager = ((MyApplication) RuntimeEnvironment.getApplication()).appOpenAdManager;
        Phone.prepare(false, true, null, null);
        ActivityController<MainActivity> dashboard = Phone.launch();
        // Launching idles until the load finishes, so an ad is already held before the app ever
        // leaves the foreground.
        AppOpenAd loaded = manager.ad;
        assertNotNull(loaded);

        // Stopping and then restarting moves the started count from 0 to 1 again, which triggers
        // showAdIfAvailable.
        dashboard.pause().stop();
        dashboard.restart().resume();
        assertTrue(manager.showing);
        // Idling lets the shown ad run to dismissal: showing is cleared and a new ad, not the
        // shown one, is loaded.
        Phone.idle();
        assertFalse(manager.showing);
        assertNotNull(manager.ad);
        assertNotSame(loaded, manager.ad);

        // showing is set by hand to check that a failed show clears it and drops the ad at once,
        // with the reload arriving only after idle.
        manager.showing = true;
        new AppOpenFullScreenCallback(manager, new AppOpenLoadCallbackImpl(manager), dashboard.get())
                .onAdFailedToShowFullScreenContent(new AdError("not shown"));
        assertNull(manager.ad);
        assertFalse(manager.showing);
        Phone.idle();
        assertNotNull(manager.ad);
    }

    @Test
    public void interstitialIsKeptShownOnceAndLoadedAgain() throws Exception {
        Phone.prepare(false, true, null, null);
        Phone.launch();
        // prepare nulled the instance, so this is the manager created by this launch.
        InterstitialAdManager manager = InterstitialAdManager.instance;
        InterstitialAd held = manager.interstitialAd;
        assertNotNull(held);

        // Showing with nothing held leaves the field null; idling afterwards brings a freshly
        // loaded ad.
        manager.interstitialAd = null;
        manager.showInterstitialAd();
        assertNull(manager.interstitialAd);
        Phone.idle();
        assertNotNull(manager.interstitialAd);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the test expects loadInterstitialAd to leave the field null even
        // after idle.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        manager.loadInterstitialAd();
        Phone.idle();
        assertNull(manager.interstitialAd);
    }

    @Test
    public void nativeAdShowsAndRegistersItsPresentAssets() throws Exception {
        Phone.prepare(false, true, null, null);
        MainActivity activity = Phone.launch().get();
        // The dashboard's first native ad has only a headline. The other asset views are INVISIBLE
        // and unregistered, so their getters return null.
        NativeAdView headlineOnly = (NativeAdView) activity.adContainer.getChildAt(0);
        assertSame(headlineOnly.findViewById(R.id.ad_headline), headlineOnly.getHeadlineView());
        for (int id : new int[] {R.id.ad_body, R.id.ad_call_to_action, R.id.ad_app_icon, R.id.rating_bar}) {
            assertEquals(View.INVISIBLE, headlineOnly.findViewById(id).getVisibility());
        }
        assertNull(headlineOnly.getBodyView());
        assertNull(headlineOnly.getStarRatingView());

        // A second view is inflated by hand to check populateNativeAd with every asset present:
        // body and button text, icon visibility and a 4.5 rating all arrive, and the ad is
        // attached to the view.
        NativeAdView full = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.unified_advance, null);
        NativeAd ad = new NativeAd("Headline", "Body", "Install", new NativeAd.Image(new ColorDrawable()), 4.5);
        activity.populateNativeAd(ad, full);
        assertEquals("Body", ((TextView) full.getBodyView()).getText().toString());
        assertEquals("Install", ((TextView) full.getCallToActionView()).getText().toString());
        assertEquals(View.VISIBLE, full.getIconView().getVisibility());
        assertEquals(4.5f, ((RatingBar) full.getStarRatingView()).getRating(), 0f);
        assertSame(ad, full.getNativeAd());
    }

    @Test
    public void nativeAdArrivingAfterItsScreenIsFinishingIsDestroyed() throws Exception {
        Phone.prepare(false, true, null, null);
        MainActivity dashboard = Phone.launch().get();
        Outside details = Robolectric.buildActivity(Outside.class,
                dashboard.getIntent().putExtra("weatherInfoModel", dashboard.weatherInfo)).setup().get();
        // Both screens are finished first, so the ads below arrive after their screens are already
        // closing.
        dashboard.finish();
        details.finish();
        NativeAd late = new NativeAd("Late", null, null, null, null);
        new MainNativeAdListener(dashboard, dashboard, dashboard.adContainer).onNativeAdLoaded(late);
        // A null headline after onNativeAdLoaded shows that the listener destroyed the late ad
        // instead of showing it.
        assertNull(late.getHeadline());
        NativeAd lateToo = new NativeAd("Late", null, null, null, null);
        new OutsideNativeAdListener(details, details, details.findViewById(R.id.adView)).onNativeAdLoaded(lateToo);
        assertNull(lateToo.getHeadline());
        // The ad shown at launch stays in place; the late ad did not replace it.
        assertEquals("Test Ad", ((TextView) dashboard.adContainer.findViewById(R.id.ad_headline)).getText().toString());
    }
}
