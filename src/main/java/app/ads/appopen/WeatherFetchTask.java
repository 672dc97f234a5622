/*
 * Fetches current weather for a latitude and longitude off the UI thread. It reads the
 * temperature, humidity, feels-like, pressure, wind speed and description from the JSON reply and
 * looks up a city name with the Geocoder. It then passes the values to the MainActivity given to
 * the constructor. A failure in fetching or parsing is stored in exception rather than thrown.
 * onPostExecute then asks the activity to refresh its display.
 */
package app.ads.appopen;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.Log;

import com.galsara.temperature.humidity.ui.MainActivity;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherFetchTask extends AsyncTask<String, Void, Void> {
        /**
         * Set when the request, parsing or hand-off throws, and null after a successful run.
         */
        public Exception exception;
        public MainActivity activity;

        @Override
        public Void doInBackground(String... params) {
                // params must hold the latitude at index 0 and the longitude at index 1. This sits
                // outside the try, so fewer than two values throws out of the task.
                String[] latLong = {params[0], params[1]};

                // Stays empty when geocoding fails or finds nothing, so the weather is still
                // delivered with a blank city.
                String cityName = "";
                try {
                        // The API's base address is the "weather.api.base" system property, when set.
                        URLConnection requestObj = new URL(System.getProperty("weather.api.base", "https://api.openweathermap.org") + "/data/2.5/weather?lat=" + latLong[0] + "&lon=" + latLong[1] + "&appid=" + "YOUR_OPENWEATHERMAP_API_KEY").openConnection();
                        // Runs the request and reads the response body.
                        Scanner responseData = new Scanner(requestObj.getInputStream(), "UTF-8").useDelimiter("\\A");
                        // The \A delimiter matches only the start of input, so next() returns the
                        // whole body as one token. An empty body throws and is caught below.
                        final String response = responseData.next();
                        responseData.close();
                        final JSONObject json = new JSONObject(response);


                        // getString turns JSON numbers into text, for example 293.15 into
                        // "293.15", which is parsed to a float further down. A missing key throws
                        // JSONException.
                        String temperature = json.getJSONObject("main").getString("temp");
                        String humidity = json.getJSONObject("main").getString("humidity");
                        String feelsLike = json.getJSONObject("main").getString("feels_like");
                        String pressure = json.getJSONObject("main").getString("pressure");
                        String description = json.getJSONArray("weather").getJSONObject(0).getString("description");
                        String wind = json.getJSONObject("wind").getString("speed");

                        try {
                                Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
                                List<Address> address = null;

                                try {
                                        address = geocoder.getFromLocation(Double.parseDouble(latLong[0]), Double.parseDouble(latLong[1]), 1);
                                } catch (IOException e) {
                                        e.printStackTrace();
                                }

                                if (address != null && !address.isEmpty()) {
                                        // getLocality can return null, which then replaces the
                                        // empty default.
                                        cityName = address.get(0).getLocality();
                                }
                                Log.i("Weather", "onResponse: cityName:" + json.toString());
                        } catch (NumberFormatException nfe) {
                                nfe.printStackTrace();
                        }


                        // A non-numeric value throws NumberFormatException to the outer catch, so
                        // setWeatherData is skipped.
                        float temperatureVal = Float.parseFloat(temperature);
                        float humidityVal = Float.parseFloat(humidity);
                        float feelsLikeVal = Float.parseFloat(feelsLike);
                        float windVal = Float.parseFloat(wind);
                        float pressureVal = Float.parseFloat(pressure);


                        JSONArray jsonArray = json.getJSONArray("weather");
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        String weatherId = jsonObject.getString("id");

                        activity.setWeatherData(temperatureVal, humidityVal, feelsLikeVal, windVal, pressureVal, cityName, description);

                } catch (Exception e) {
                        this.exception = e;
                }

                return null;
        }

        @Override
        public void onPostExecute(Void result) {
                try {
                        super.onPostExecute(result);

                        // Runs even when the background work failed, because onPostExecute is
                        // called either way.
                        activity.updateWeatherDisplay();

                }catch (Exception e) {}

        }

        public WeatherFetchTask(MainActivity activity) {
                this.activity = activity;
        }
}
