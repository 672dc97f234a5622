/*
 * Runs the app once against real coordinates from system properties and prints the result. It
 * polls instead of idling once, because here the fetch runs on a real background thread.
 */
package com.galsara.temperature.humidity;

import android.view.View;

import com.galsara.temperature.humidity.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The app's start (README): the launcher activity under the manifest's application, with location
 * granted, GPS on, a network fix at -Dlat and -Dlon and the weather API stand-in serving. Prints
 * what the dashboard shows once the reading has arrived. Not a test: the test command skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Both -Dlat and -Dlon are required, since Double.valueOf fails on a missing property
        // before anything launches.
        Phone.prepare(true, true, Double.valueOf(System.getProperty("lat")), Double.valueOf(System.getProperty("lon")));
        // The weather is fetched on the app's own background thread, as on a phone.
        ShadowPausedAsyncTask.reset();
        MainActivity dashboard = Phone.launch().get();
        // Polls at most 100 times, 100 ms apart with an idle each time, so it gives up after about
        // ten seconds. It stops early once a temperature is set or the error text becomes visible.
        for (int i = 0; i < 100 && dashboard.weatherInfo.getTodayTemperature() == null
                && dashboard.errorText.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            Phone.idle();
        }
        System.out.println("Humidity: " + dashboard.humidityText.getText());
        if (dashboard.errorText.getVisibility() == View.VISIBLE) {
            System.out.println("Message: " + dashboard.errorText.getText());
        }
    }
}
