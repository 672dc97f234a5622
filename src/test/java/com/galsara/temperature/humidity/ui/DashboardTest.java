package com.galsara.temperature.humidity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.galsara.temperature.brainx.R;
import com.galsara.temperature.humidity.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    @Test
    public void currentWeatherForThePhonesLocation() throws Exception {
        Phone.prepare(true, true, 52.52, 13.40);
        MainActivity activity = Phone.launch().get();
        assertNotNull(activity.findViewById(R.id.adView));
        assertEquals("86.0 %", activity.humidityText.getText().toString());
        assertEquals("3.3", activity.weatherInfo.getTodayTemperature());
        assertEquals(View.GONE, activity.errorText.getVisibility());
    }
}
