/*
 * Checks MainActivity end to end against the local weather server. It covers the start with its
 * ads, readings for a fix, failures with no fix, an error answer or no network, the display rules
 * per unit and locale, and the refresh, outdoor and back actions that each show the held
 * interstitial. Tests change the default Locale, so the After method restores the one saved when
 * the test object was built.
 */
package com.galsara.temperature.humidity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import app.ads.InterstitialAdManager;
import app.models.WeatherInfo;

import com.galsara.temperature.brainx.R;
import com.galsara.temperature.humidity.Phone;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Captured when JUnit builds this instance, before any test changes it.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static MainActivity launchAt(Double lat, Double lon) throws Exception {
        // Grants location and turns the providers on; a null lat leaves the device with no last
        // known fix.
        Phone.prepare(true, true, lat, lon);
        return Phone.launch().get();
    }

    private static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the active network cleared, the device reports offline through
        // NetworkUtils.isConnected.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** Runs the action and checks that it showed the held interstitial: dismissed, it is replaced by the next. */
    private static void assertShowsInterstitial(Runnable action) {
        // The reference is taken before the action, so the later check compares identity against
        // this exact ad.
        InterstitialAd held = InterstitialAdManager.instance.interstitialAd;
        assertNotNull(held);
        action.run();
        Phone.idle();
        assertNotNull(InterstitialAdManager.instance.interstitialAd);
        assertNotSame(held, InterstitialAdManager.instance.interstitialAd);
    }

    @Test
    public void dashboardOpensWithItsAds() throws Exception {
        // No fix is needed for the layout and ads; the weather fetch simply has nothing to use.
        MainActivity activity = launchAt(null, null);
        assertTrue(activity.findViewById(R.id.ll_outdoor).isShown());
        assertNotNull(InterstitialAdManager.instance.interstitialAd);
        NativeAdView ad = (NativeAdView) activity.adContainer.getChildAt(0);
        assertEquals("Test Ad", ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
    }

    @Test
    public void currentWeatherForThePhonesLocation() throws Exception {
        // Humidity is checked on the TextView, and the other readings are checked as the formatted
        // strings stored in weatherInfo.
        MainActivity activity = launchAt(52.52, 13.40);
        assertEquals("86.0 %", activity.humidityText.getText().toString());
        assertEquals(View.GONE, activity.errorText.getVisibility());
        WeatherInfo info = activity.weatherInfo;
        assertEquals("3.3", info.getTodayTemperature());
        assertEquals("-0.2", info.getInDoorTemp());
        assertEquals("13.9 mph", info.getWindSpeed());
        assertEquals("1009.0 hpa", info.getPressure());
        assertEquals("light rain", info.getWeatherDescription());
        assertEquals(" \u00B0C", info.getUnit());
    }

    @Test
    public void noFixErrorAnswersAndOfflineShowNoReading() throws Exception {
        MainActivity noFix = launchAt(null, null);
        // With no last known location, fetchWeather shows the GPS message instead of making a
        // request.
        noFix.fetchWeather();
        assertEquals("Please enable your GPS to get updated location data then refresh",
                noFix.errorText.getText().toString());
        assertEquals(View.VISIBLE, noFix.errorText.getVisibility());

        // Latitude 95 lies outside -90 to 90, so the fetch ends in an error answer and nothing
        // loads: humidity stays empty and the temperature stays null.
        MainActivity errorAnswer = launchAt(95.0, 13.40);
        assertFalse(errorAnswer.weatherLoaded);
        assertEquals("", errorAnswer.humidityText.getText().toString());
        assertNull(errorAnswer.weatherInfo.getTodayTemperature());

        // Going offline before launch makes the fetch show the internet message instead of a
        // reading.
        goOffline();
        MainActivity offline = launchAt(52.52, 13.40);
        assertEquals("Please enable your internet connection then refresh", offline.errorText.getText().toString());
        assertEquals(View.VISIBLE, offline.errorText.getVisibility());
        assertFalse(offline.weatherLoaded);
    }

    @Test
    public void displayRulesFollowTheUnitAndLocale() throws Exception {
        MainActivity activity = launchAt(null, null);
        // Temperatures are given in Kelvin and wind in m/s: 293.15 K is 20.0 °C or 68.0 °F, and
        // 291.15 K is 18.0 °C or 64.4 °F.
        activity.setWeatherData(293.15f, 55.5f, 291.15f, 10f, 1013.25f, "Istanbul", "clear sky");
        // Fahrenheit pairs with mph: 10 m/s × 2.23694 is 22.37, shown as 22.4. Pressure keeps both
        // its decimals, 1013.25.
        activity.useCelsius = false;
        activity.updateWeatherDisplay();
        assertEquals("68.0", activity.weatherInfo.getTodayTemperature());
        assertEquals("64.4", activity.weatherInfo.getInDoorTemp());
        assertEquals("22.4 mph", activity.weatherInfo.getWindSpeed());
        assertEquals("1013.25 hpa", activity.weatherInfo.getPressure());

        // Under German defaults, wind and humidity use a decimal comma (36,0 km/h and 55,5 %),
        // while the temperatures keep a dot (20.0 and 18.0).
        Locale.setDefault(Locale.GERMANY);
        activity.useCelsius = true;
        activity.updateWeatherDisplay();
        assertEquals("20.0", activity.weatherInfo.getTodayTemperature());
        assertEquals("18.0", activity.weatherInfo.getInDoorTemp());
        assertEquals("36,0 km/h", activity.weatherInfo.getWindSpeed());
        assertEquals("55,5 %", activity.humidityText.getText().toString());

        // Arabic qualifiers and locale switch the digits to Arabic-Indic, while the separator
        // stays a dot and the suffixes stay in Latin letters.
        RuntimeEnvironment.setQualifiers("ar");
        Locale.setDefault(new Locale("ar"));
        activity.updateWeatherDisplay();
        assertEquals("\u0662\u0660.\u0660", activity.weatherInfo.getTodayTemperature());
        assertEquals("\u0663\u0666.\u0660 km/h", activity.weatherInfo.getWindSpeed());
        assertEquals("\u0665\u0665.\u0665 %", activity.humidityText.getText().toString());
    }

    @Test
    public void refreshFetchesANewReadingAndShowsTheInterstitial() throws Exception {
        final MainActivity activity = launchAt(52.52, 13.40);
        Location tokyo = new Location(LocationManager.NETWORK_PROVIDER);
        tokyo.setLatitude(35.68);
        tokyo.setLongitude(139.69);
        // The fix moves before the refresh, so the new reading must come from the new coordinates:
        // 48.0 % humidity instead of 86.0 %.
        shadowOf(activity.locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, tokyo);
        assertShowsInterstitial(new Runnable() {
            @Override
            public void run() {
                activity.findViewById(R.id.lnl_fragment_today__refresh).performClick();
                // Right after the click and before any idle, the old reading is already cleared.
                assertNull(activity.weatherInfo.getTodayTemperature());
            }
        });
        assertEquals("48.0 %", activity.humidityText.getText().toString());
        assertEquals("8.8", activity.weatherInfo.getTodayTemperature());
    }

    @Test
    public void outdoorDetailsOpenOnlyOnceAReadingIsLoaded() throws Exception {
        final MainActivity activity = launchAt(null, null);
        // Before any reading exists, a tap only shows a toast and starts no activity.
        activity.outdoorLayout.performClick();
        assertEquals("Weather Info not loaded yet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A fix is set by hand and fetched directly, then the looper is idled so the reading has
        // arrived before the tap.
        activity.lastLocation = new Location(LocationManager.NETWORK_PROVIDER);
        activity.lastLocation.setLatitude(41.01);
        activity.lastLocation.setLongitude(28.98);
        activity.fetchWeather();
        Phone.idle();
        assertShowsInterstitial(new Runnable() {
            @Override
            public void run() {
                activity.outdoorLayout.performClick();
            }
        });
        // The started intent targets Outside and carries the WeatherInfo under weatherInfoModel;
        // 72.0 % is the humidity fetched for the fix set above.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Outside.class.getName(), details.getComponent().getClassName());
        assertEquals("72.0 %", ((WeatherInfo) details.getSerializableExtra("weatherInfoModel")).getHumidity());
    }

    @Test
    public void backShowsTheInterstitialAndMovesTheTaskBack() throws Exception {
        final MainActivity activity = launchAt(null, null);
        assertShowsInterstitial(new Runnable() {
            @Override
            public void run() {
                activity.onBackPressed();
            }
        });
        // After showing the interstitial, back also moves the task to the background.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }
}
