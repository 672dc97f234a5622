/*
 * Shows the dashboard screen: it finds the device's position through the network location
 * provider, passes the coordinates to WeatherFetchTask, and turns stored readings into display
 * strings kept in weatherInfo and the humidity view. requestLocation is the entry point. It runs
 * on every onResume, after a granted permission and on refresh. It either shows a permission or
 * provider dialog, or fetches from the last known location and waits for one fresh fix in
 * onLocationChanged. setWeatherData must run before updateWeatherDisplay, because the
 * weatherLoaded flag it sets gates both the display and the outdoor screen. On create it also
 * counts launches for a rating prompt and requests interstitial and native ads.
 */
package com.galsara.temperature.humidity.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.ads.appopen.WeatherFetchTask;
import app.ads.InterstitialAdManager;
import app.models.WeatherInfo;
import app.ui.CancelClickListener;
import app.ui.DismissClickListener;
import app.ui.LocationSettingsClickListener;
import app.ui.MainNativeAdListener;
import app.ui.PermissionClickListener;
import app.units.RateDialog;
import app.units.SpeedUnit;
import app.units.TemperatureUnit;
import app.utils.NetworkUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.galsara.temperature.brainx.R;

import java.util.Date;
import java.util.Locale;

/**
 * Registered as its own LocationListener, so the same instance receives fixes and is removed from
 * updates in onLocationChanged and onPause.
 */
public class MainActivity
        extends AppCompatActivity
        implements LocationListener {
    /**
     * Holds the formatted strings handed to the outdoor screen; refresh clears todayTemperature to
     * null before asking for a new location.
     */
    public WeatherInfo weatherInfo;
    /**
     * False until setWeatherData runs; while false, updateWeatherDisplay does nothing and the
     * outdoor tap only shows a toast.
     */
    public boolean weatherLoaded;
    public TextView humidityText;
    public TextView errorText;
    public LinearLayout outdoorLayout;
    public LinearLayout windyLayout;
    /**
     * Null until the provider returns a last known location or a fix; the windy tap falls back to
     * 0.0, 0.0 while it is null.
     */
    public Location lastLocation;
    public TemperatureUnit temperatureUnit;
    /**
     * Chooses between the Celsius values and their Fahrenheit conversion in updateWeatherDisplay.
     */
    public boolean useCelsius;
    public LocationManager locationManager;
    /**
     * hasPermissions needs both of these granted before requestLocation goes past the disclosure
     * dialog.
     */
    public String[] locationPermissions ={
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Holds Celsius once setWeatherData has subtracted 273.15 from the value it was given.
     */
    public float outsideTemp;
    public float humidity;
    public float indoorTemp;
    public float windSpeed;
    public float pressure;
    public String weatherCondition;
    public String weatherDescription;
    public FrameLayout adContainer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // call to ad Manager class to load ads at start of apps
        InterstitialAdManager.getInstance(MainActivity.this)
                  .loadInterstitialAd();


        // Defaults set before any location work: an empty model and Celsius display.
        this.weatherInfo = new WeatherInfo();
        this.temperatureUnit = TemperatureUnit.CELCIUS;
        this.useCelsius = true;
        this.locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // rating dialog
        Locale loc= Locale.getDefault();
        // The rating bookkeeping below runs only when the default locale's country is not TR, so
        // launches there are neither counted nor prompted.
        final String country = loc.getCountry();
        final String turcountry="TR";
        if(!turcountry.equals(country)){
        RateDialog.options = new RateDialog.Options(7, 10);

        SharedPreferences sp =
                this.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Zero means no install date is stored yet, so the first counted launch records the
        // package's first install time, or the current time if the package lookup fails.
        if (sp.getLong("rta_install_date", 0) == 0) {
            Date now = new Date();
            try {
                PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
                now = new Date(pi.firstInstallTime);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            editor.putLong("rta_install_date", now.getTime());
            //debug
            now.toString();
        }
        // Each onCreate adds one launch; commit writes synchronously, so the reads from sp just
        // below see the new count.
        editor.putInt("rta_launch_times", sp.getInt("rta_launch_times", 0) + 1);
        editor.commit();

        RateDialog.installDate = new Date(sp.getLong("rta_install_date", 0));
        RateDialog.launchCount = sp.getInt("rta_launch_times", 0);
        RateDialog.optedOut = sp.getBoolean("rta_opt_out", false);
        // An ask-later date that was never stored reads as 0, the epoch, so its elapsed time is
        // huge and only the install date can hold the prompt back.
        RateDialog.askLaterDate = new Date(sp.getLong("rta_ask_later_date", 0));
        boolean res = false;

        SharedPreferences check = this.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
        //debug
        String debugMsg = "Install Date: " + new Date(check.getLong("rta_install_date", 0));
        check.getInt("rta_launch_times", 0);
        check.getBoolean("rta_opt_out", false);

        // prompt after enough launches, or once both waiting periods have passed
        if (RateDialog.optedOut) {
            // Opting out wins over any launch count.
            res = false;
        } else if (RateDialog.launchCount >= RateDialog.options.launchesUntilPrompt) {
            res = true;
        } else {
            // 604800 * 1000 is 7 days in milliseconds (604800 s = 7 × 24 × 3600) and fits in an
            // int. Example: with a launch count below the threshold, an install 8 days ago and no
            // ask-later date, both gaps exceed 7 days and res becomes true. With an install only 2
            // days ago, res stays false.
            if ((new Date().getTime() - RateDialog.installDate.getTime()) < 604800 * 1000
                    || (new Date().getTime() - RateDialog.askLaterDate.getTime()) < 604800 * 1000) {
                res = false;
            } else res = true;
        }
        if (res) {
            try {
                // A NoSuchMethodError from showRatePrompt is swallowed, so the rest of onCreate
                // still runs.
                RateDialog.showRatePrompt(this, new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT));
            } catch (NoSuchMethodError ignored) {
            }
        }
    }
        // native ads
        adContainer = findViewById(R.id.adView);



                // The native ad is requested with the ad unit id from resources;
                // MainNativeAdListener is given this activity and adContainer.
                AdLoader.Builder builder = new AdLoader.Builder(MainActivity.this,
                        getResources().getString(R.string.admobNativeexpressId));

                builder.forNativeAd(new MainNativeAdListener(this, this, adContainer));

                AdLoader adLoader = builder.build();

                // addTestDevice registers the one device hash that should receive test ads.
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                adLoader.loadAd(adRequest);

                // referring variables to our text views
                humidityText = findViewById(R.id.txtHumidity);
                errorText = findViewById(R.id.errorTV);
                windyLayout = findViewById(R.id.ll_windy);
                outdoorLayout = findViewById(R.id.ll_outdoor);


                // onclick listeners for refresh button
                ImageView refreshButton = findViewById(R.id.lnl_fragment_today__refresh);
                refreshButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the shown reading before asking for a new location; the
                        // interstitial is shown right after the request starts, not after weather
                        // arrives.
                        weatherInfo.setTodayTemperature(null);
                        requestLocation();

                        // call to ad Manager class to show Ad
                        InterstitialAdManager.getInstance(MainActivity.this)
                                  .showInterstitialAd();
                    }
                });

                // onclick listeners for outdoor layout
                outdoorLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The model is only known to be filled once setWeatherData has set
                        // weatherLoaded; the interstitial shows only on this path.
                        if (weatherLoaded) {

                            // Outside reads the model back with getSerializableExtra under this
                            // same key.
                            startActivity(
                                    new Intent(MainActivity.this, Outside.class).putExtra("weatherInfoModel", weatherInfo));

                            // call to ad Manager class to show Ad
                            InterstitialAdManager.getInstance(MainActivity.this)
                                      .showInterstitialAd();
                        } else {
                            Toast.makeText(MainActivity.this, "Weather Info not loaded yet", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });

                // onclick listeners for windy layout
                windyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // WindyWeather reads the keys lat and lang; without a location it gets 0.0
                        // for both, which matches its own defaults.
                        if (lastLocation != null) {
                            startActivity(new Intent(MainActivity.this, WindyWeather.class)
                                    .putExtra("lat", lastLocation.getLatitude())
                                    .putExtra("lang", lastLocation.getLongitude()));
                        } else {
                            startActivity(new Intent(MainActivity.this, WindyWeather.class)
                                    .putExtra("lat", 0.0)
                                    .putExtra("lang", 0.0));
                        }
                    }
                });
        }


    // request authorization
    public final void requestLocation() {
        // Runs in order: a disclosure dialog if any permission is missing, then a dialog if the
        // network provider, which gives the fix, is off, otherwise an immediate fetch from the
        // last known location plus a request for fresh updates.
        if (!hasPermissions(this, locationPermissions)) {
            new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText("Permission Disclosure?")
                    .setContentText("Thermometer App needs your location permission for fetching weather data according to your current location.")
                    .setConfirmText("Allow")
                    .setCancelText("Cancel")
                    .showCancelButton(true)
                    .setConfirmClickListener(new PermissionClickListener(this))
                    .setCancelClickListener(new DismissClickListener(this))
                    .show();
        } else {

            this.locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);

            // Only the network provider is checked here, and it is also the provider used for the
            // last known location and for updates below.
            boolean isEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (!isEnabled) {
                new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("Device GPS Alert?")
                        .setContentText("GPS is disabled in your device. Would you like to enable it?")
                        .setConfirmText("Allow")
                        .setCancelText("Dissmiss")
                        .showCancelButton(true)
                        .setConfirmClickListener(new LocationSettingsClickListener(this))
                        .setCancelClickListener(new CancelClickListener(this))
                        .show();

            } else {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                }
                // A cached fix lets weather load at once; the update request that follows still
                // asks for a fresh one.
                this.lastLocation = this.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                if (this.lastLocation != null) {
                    fetchWeather();
                }

                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
                }

                // Zero minimum time and distance ask for the next fix right away;
                // onLocationChanged unregisters after the first one.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only the first fix per request is used, because updates are removed right after its
        // fetch starts.
        this.lastLocation = location;
        fetchWeather();
        this.locationManager.removeUpdates(this);

    }

    public void fetchWeather() {
        Location location = this.lastLocation;

        if (this.weatherInfo.getTodayTemperature() != null) {
            this.errorText.setVisibility(View.GONE);
        }

        // Connectivity is checked before location, so a device that is offline sees the internet
        // message even when its position is known.
        if (!NetworkUtils.isConnected(this)) {
            this.errorText.setVisibility(View.VISIBLE);
            this.errorText.setText("Please enable your internet connection then refresh");
        } else if (location != null) {
            this.errorText.setVisibility(View.GONE);
            // Coordinates go to WeatherFetchTask as decimal strings, e.g. 41.0 and 29.0 become
            // "41.0" and "29.0".
            String latitude = Double.toString(location.getLatitude());
            String longitude = Double.toString(this.lastLocation.getLongitude());
            new WeatherFetchTask(this).execute(latitude, longitude);
        } else {
            this.errorText.setVisibility(View.VISIBLE);
            this.errorText.setText("Please enable your GPS to get updated location data then refresh");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, for any request code; after a denial nothing happens
        // until the next onResume or refresh asks again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestLocation();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reruns requestLocation, which may show the permission or
        // provider dialog again.
        requestLocation();

    }

    @Override
    public void onPause() {
        super.onPause();
        // A fix still awaited is asked for again by onResume.
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Below API 23, or with a null array, returns true without checking; otherwise it returns
     * false at the first permission not granted.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Temperatures are treated as kelvin and stored in Celsius, so 293.15 becomes 20.0. Humidity,
     * wind speed and pressure are stored as given, and weatherLoaded is set last.
     */
    public void setWeatherData(float outsideTemp, float humidity, float indoorTemp,
                        float windSpeed, float pressure, String weatherCondition, String weatherDescription) {
        this.outsideTemp = outsideTemp - 273.15f; // converting to celsius
        this.humidity = humidity;
        this.indoorTemp = indoorTemp - 273.15f;
        this.windSpeed = windSpeed;
        this.pressure = pressure;
        this.weatherCondition = weatherCondition;
        this.weatherDescription = weatherDescription;
        this.weatherLoaded = true;
    }

    /**
     * Builds one-decimal display strings from the stored fields and saves them in weatherInfo for
     * the outdoor screen; only humidity is also written to a view here.
     */
    public void updateWeatherDisplay() {

        if (this.weatherLoaded) {

            // String.format follows the default locale, so a comma decimal such as "20,0" is
            // turned into "20.0". Fahrenheit is 9/5 × C + 32, so 20.0 °C gives 68.0.
            String outsideTemp = String.format("%.1f", this.useCelsius ? this.outsideTemp : (9.0f * this.outsideTemp) / 5.0f + 32.0f);
            String  weatherTextDisplay = outsideTemp.replace(",", ".");
            Log.d("MainActivity", "weatherTextDisplay: outsidetemp   "+ weatherTextDisplay);


            String humidity = String.format("%.1f", this.humidity) + " %";


            String indoorTemp = String.format("%.1f", this.useCelsius ? this.indoorTemp : (9.0f * this.indoorTemp) / 5.0f + 32.0f);
           String  indoorTempDisplayText = indoorTemp.replace(",", ".");

            // Country US selects miles and every other country kilometers; the stored speed is
            // multiplied by that unit's conversionFactor and the unit's suffix is appended.
            SpeedUnit speedUnit = Locale.getDefault().getCountry().equals("US") ? SpeedUnit.MILES : SpeedUnit.KILOMETERS;
            String windSpeedDisplayText = String.format("%.1f", speedUnit.conversionFactor * windSpeed) + speedUnit.suffix;



           // replace the Arabic decimal separator with a dot
            if (  Resources.getSystem().getConfiguration().locale.getLanguage().equals("ar")){
                // U+066B is the Arabic decimal separator, which %.1f can produce when formatting
                // under an Arabic locale.
                String str = Character.toString('\u066b');

                weatherTextDisplay = weatherTextDisplay.replace(str, ".");
                humidity = humidity.replace(str, ".");
                indoorTempDisplayText=indoorTempDisplayText.replace(str,".");
                windSpeedDisplayText= windSpeedDisplayText.replace(str, ".");

            }
            // update the weather model
            this.weatherInfo.setTodayTemperature(weatherTextDisplay);
            this.weatherInfo.setHumidity(humidity);
            this.weatherInfo.setWindSpeed(windSpeedDisplayText);
            this.weatherInfo.setInDoorTemp(indoorTempDisplayText);
            // Pressure is not formatted, so a float such as 1013.0 becomes "1013.0 hpa".
            this.weatherInfo.setPressure(String.valueOf(this.pressure) + " hpa");
            this.weatherInfo.setWeatherCondition(this.weatherCondition);
            this.weatherInfo.setWeatherDescription(this.weatherDescription);
            this.weatherInfo.setUnit( " \u00B0C");


            this.humidityText.setText(humidity);
        }
    }
    /**
     * Binds the ad's assets into the given NativeAdView. Each optional asset that is null is set
     * INVISIBLE, so it keeps its space, and it is not registered with the view.
     */
    public void populateNativeAd(NativeAd currentNativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        TextView headline = adView.findViewById(R.id.ad_headline);
        headline.setText(currentNativeAd.getHeadline());
        adView.setHeadlineView(headline);

        TextView body = adView.findViewById(R.id.ad_body);
        Button cta = adView.findViewById(R.id.ad_call_to_action);
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        RatingBar ratingBar = adView.findViewById(R.id.rating_bar);

        if (currentNativeAd.getBody() == null) {
            body.setVisibility(View.INVISIBLE);
        } else {
            body.setVisibility(View.VISIBLE);
            body.setText(currentNativeAd.getBody());
            adView.setBodyView(body);
        }


        if (currentNativeAd.getCallToAction() == null) {
            cta.setVisibility(View.INVISIBLE);
        } else {
            cta.setVisibility(View.VISIBLE);
            cta.setText(currentNativeAd.getCallToAction());
            adView.setCallToActionView(cta);
        }


        if (currentNativeAd.getIcon() == null) {
            icon.setVisibility(View.INVISIBLE);
        } else {
            icon.setVisibility(View.VISIBLE);
            icon.setImageDrawable(currentNativeAd.getIcon().getDrawable());
            adView.setIconView(icon);
        }


        if (currentNativeAd.getStarRating() == null) {
            ratingBar.setVisibility(View.INVISIBLE);
        } else {
            ratingBar.setVisibility(View.VISIBLE);
            // The star rating is a Double, converted through its string form to the float that
            // RatingBar takes.
            ratingBar.setRating(Float.parseFloat(String.valueOf(currentNativeAd.getStarRating())));
            adView.setStarRatingView(ratingBar);
        }
        // setNativeAd comes last, after every asset view has been registered.
        adView.setNativeAd(currentNativeAd);
    }

    @Override
    public void onBackPressed() {
        BackPressHandler.handle();
        // moveTaskToBack sends the whole task to the background instead of finishing, so the
        // activity and its state stay alive.
        moveTaskToBack(true);
    }
}
