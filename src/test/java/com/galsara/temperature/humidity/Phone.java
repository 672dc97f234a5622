/*
 * Test helper that readies the Robolectric device and launches the dashboard. prepare must run
 * before launch in each test. It sets the weather.api.base property, the permissions, the
 * providers and the last fix, makes AsyncTask run inline, and clears
 * InterstitialAdManager.instance. launch then sets up MainActivity and runs the main looper for a
 * second so loads and fetches complete.
 */
package com.galsara.temperature.humidity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import app.ads.InterstitialAdManager;

import com.galsara.temperature.humidity.ui.MainActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import weatherapi.WeatherApiServer;

/**
 * The phone's part for the tests and the app's start: location permission, GPS, a network fix,
 * the weather API stand-in, and the launcher activity under the manifest's application.
 */
public final class Phone {
    /**
     * Created once and kept for the rest of the JVM, so every test shares one server and one base
     * address.
     */
    private static WeatherApiServer weatherApi;

    /** Grants location or not, turns location (GPS and network) on or off, and sets the network provider's fix (none when lat is null). */
    public static void prepare(boolean permission, boolean gps, Double lat, Double lon) throws Exception {
        if (weatherApi == null) {
            weatherApi = new WeatherApiServer();
        }
        // Set again on every call, so the address is in place before any launch.
        System.setProperty("weather.api.base", weatherApi.baseAddress());
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are only ever granted here; passing false simply grants nothing.
        if (permission) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // Installed now, as on a phone, so the rate prompt waits for its launches.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis();
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        // Both providers follow the single gps flag.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, gps);
        // Only a non-null lat sets a fix. lon must then be non-null as well, because setLongitude
        // takes a primitive and a null would fail to unbox.
        if (lat != null) {
            Location fix = new Location(LocationManager.NETWORK_PROVIDER);
            fix.setLatitude(lat);
            fix.setLongitude(lon);
            shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        }
        // The weather is fetched as soon as the task starts, so a test sees it after idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Cleared so the next launch builds its own interstitial manager instead of reusing one
        // from an earlier test.
        InterstitialAdManager.instance = null;
    }

    public static ActivityController<MainActivity> launch() {
        // setup takes the activity through create, start and resume before the looper is idled.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** Runs what the main looper has due within a second: posted work, animations, frames. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
