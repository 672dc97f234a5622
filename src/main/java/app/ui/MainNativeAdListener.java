/*
 * Receives a loaded native ad for MainActivity. If that activity is still usable, it inflates the
 * unified_advance layout, lets MainActivity fill it with the ad's content, and makes it the
 * container's only child. The activity used for inflating is a separate field from the one whose
 * state is checked.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.galsara.temperature.brainx.R;
import com.galsara.temperature.humidity.ui.MainActivity;

public class MainNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity mainActivity;
    public final Activity activity;
    public final FrameLayout container;

    public MainNativeAdListener(MainActivity mainActivity, Activity activity, FrameLayout container) {
        this.mainActivity = mainActivity;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // When the activity is destroyed, finishing or being recreated for a configuration change,
        // the ad is not shown and goes to ad.destroy() instead.
        if (!mainActivity.isDestroyed() && !mainActivity.isFinishing() && !mainActivity.isChangingConfigurations()) {
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.unified_advance, null);
            mainActivity.populateNativeAd(ad, adView);
            // Clearing first means a new ad replaces any earlier ad view instead of stacking under
            // it.
            container.removeAllViews();
            container.addView(adView);
            Log.d("MainActivity", "onNativeAdLoaded: ");
            return;
        }
        ad.destroy();

    }

}
