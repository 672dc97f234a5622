/*
 * Robolectric tests of the outdoor detail screen, Outside, and of the binding generated for
 * weather_layout. The first test opens Outside from the intent that tapping the dashboard's
 * outdoor entry starts, and checks each reading it shows and the native ad slot. The second
 * inflates the layout and binds it through DataBinderMapperImpl. It then uses reflection over
 * BaseWeatherLayoutBinding to check every view field against its resource id and the binding's
 * root, tag and pending state.
 */
package com.galsara.temperature.humidity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;

import app.databinding.BaseWeatherLayoutBinding;
import app.databinding.WeatherLayoutBinding;

import com.galsara.temperature.brainx.R;
import com.galsara.temperature.humidity.Phone;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class OutsideTest {
    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void detailScreenShowsEveryReading() throws Exception {
        Phone.prepare(true, true, 52.52, 13.40);
        MainActivity dashboard = Phone.launch().get();
        dashboard.outdoorLayout.performClick();
        // Under Robolectric the dashboard only records the intent it starts, so the detail
        // activity is built from that intent by hand.
        Outside details = Robolectric.buildActivity(Outside.class, shadowOf(dashboard).getNextStartedActivity())
                .setup().get();
        // Idling lets main-looper posts run, among them the native ad that AdLoader delivers into
        // adView.
        Phone.idle();
        assertEquals("3.3", text(details.binding.todayTemrature));
        assertEquals(" \u00B0C", text(details.binding.unit));
        assertEquals("86.0 %", text(details.binding.humTv1));
        assertEquals("1009.0 hpa", text(details.binding.presTv));
        assertEquals("", text(details.binding.weatherCondition));
        assertEquals("13.9 mph", text(details.binding.windTv1));
        assertEquals("light rain", text(details.binding.weatherDescription));
        assertEquals("-0.2  \u00B0C", text(details.binding.indoorTemrature));
        FrameLayout adView = details.findViewById(R.id.adView);
        assertTrue(adView.getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void weatherLayoutBindingMapsEachView() throws Exception {
        Phone.prepare(false, true, null, null);
        MainActivity activity = Phone.launch().get();
        View root = activity.getLayoutInflater().inflate(R.layout.weather_layout, null);
        WeatherLayoutBinding binding =
                (WeatherLayoutBinding) new DataBinderMapperImpl().getDataBinder(null, root, R.layout.weather_layout);
        Set<View> mapped = new HashSet<>();
        // Every declared field must hold a view whose id, with underscores removed, equals the
        // field name ignoring case. For example, a field presTv would match an id pres_tv.
        for (Field field : BaseWeatherLayoutBinding.class.getDeclaredFields()) {
            View view = (View) field.get(binding);
            String id = activity.getResources().getResourceEntryName(view.getId());
            assertEquals(field.getName().toLowerCase(), id.replace("_", "").toLowerCase());
            mapped.add(view);
        }
        // The set counts distinct views, so 25 also proves that no two fields share one view.
        assertEquals(25, mapped.size());
        // The binding keeps the inflated view as its root, and the root carries the binding under
        // R.id.dataBinding.
        assertSame(root, binding.root);
        assertSame(binding, root.getTag(R.id.dataBinding));
        // A fresh binding has work pending, since requestRebind posts executeBindings to the
        // Choreographer. After idling, that work is done.
        assertTrue(binding.hasPendingBindings());
        Phone.idle();
        assertFalse(binding.hasPendingBindings());
    }
}
