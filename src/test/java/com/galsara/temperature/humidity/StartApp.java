package com.galsara.temperature.humidity;

import android.view.View;

import com.galsara.temperature.humidity.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): the launcher activity under the manifest's application, with location
 * granted, GPS on, a network fix at -Dlat and -Dlon and the weather API stand-in serving. Prints
 * what the dashboard shows once the reading has arrived. Not a test: the test command skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Phone.prepare(true, true, Double.valueOf(System.getProperty("lat")), Double.valueOf(System.getProperty("lon")));
        MainActivity dashboard = Phone.launch().get();
        System.out.println("Humidity: " + dashboard.humidityText.getText());
        if (dashboard.errorText.getVisibility() == View.VISIBLE) {
            System.out.println("Message: " + dashboard.errorText.getText());
        }
    }
}
