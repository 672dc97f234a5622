/*
 * Receives a loaded native ad for the Outside screen. If that screen is still usable, it inflates
 * the unified_advance layout, lets Outside fill it with the ad, and makes it the container's only
 * child. Inflation uses a separate activity field from the one whose state is checked.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.galsara.temperature.brainx.R;
import com.galsara.temperature.humidity.ui.Outside;

public class OutsideNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final Outside outside;
    public final Activity activity;
    public final FrameLayout container;

    public OutsideNativeAdListener(Outside outside, Activity activity, FrameLayout container) {
        this.outside = outside;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // When Outside is destroyed, finishing or being recreated for a configuration change, the
        // ad is not shown and goes to ad.destroy() instead.
        if (!outside.isDestroyed() && !outside.isFinishing() && !outside.isChangingConfigurations()) {
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.unified_advance, null);
            outside.populateNativeAd(ad, adView);
            // Removing old views first means a new ad replaces any earlier one rather than
            // stacking.
            container.removeAllViews();
            container.addView(adView);
            Log.d("Outside", "onNativeAdLoaded: ");
            return;
        }
        ad.destroy();

    }

}
