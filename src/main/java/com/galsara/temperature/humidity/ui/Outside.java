/*
 * Shows the outdoor weather screen from a WeatherInfo passed in by MainActivity. Its fields arrive
 * already formatted as strings. onCreate first requests one native ad for the adView frame, then
 * copies each model field into the bound views, and populateNativeAd fills a NativeAdView with the
 * loaded ad's assets.
 */
package com.galsara.temperature.humidity.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.databinding.OutsideBinding;
import app.models.WeatherInfo;
import app.ui.OutsideNativeAdListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.galsara.temperature.brainx.R;

public class Outside extends AppCompatActivity {

    public WeatherInfo weatherInfo;
    public OutsideBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil inflates the layout and returns the binding that every text assignment
        // below goes through.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_outside);

        final FrameLayout adContainer = findViewById(R.id.adView);



        AdLoader.Builder builder = new AdLoader.Builder(Outside.this,
                getResources().getString(R.string.admobNativeexpressId));

        // OutsideNativeAdListener is given this activity and the ad container.
        builder.forNativeAd(new OutsideNativeAdListener(this, this, adContainer));

        AdLoader adLoader = builder.build();

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        adLoader.loadAd(adRequest);


        // get data from intent and set text to views
        weatherInfo = (WeatherInfo) getIntent().getSerializableExtra("weatherInfoModel");
        binding.todayTemrature.setText(weatherInfo.getTodayTemperature());
        binding.unit.setText(weatherInfo.getUnit());
        binding.humTv1.setText(weatherInfo.getHumidity());
        binding.presTv.setText(weatherInfo.getPressure());


        binding.weatherCondition.setText(weatherInfo.getWeatherCondition());


        binding.windTv1.setText(weatherInfo.getWindSpeed());
        binding.weatherDescription.setText(weatherInfo.getWeatherDescription());
        binding.indoorTemrature.setText(weatherInfo.getInDoorTemp()+" "+weatherInfo.getUnit());



    }
    /**
     * Binds like MainActivity.populateNativeAd: null optional assets are made INVISIBLE and left
     * unregistered, and setNativeAd runs last once the asset views are set.
     */
    public void populateNativeAd(NativeAd currentNativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        TextView headline = adView.findViewById(R.id.ad_headline);
        headline.setText(currentNativeAd.getHeadline());
        adView.setHeadlineView(headline);

        TextView body = adView.findViewById(R.id.ad_body);
        Button cta =  adView.findViewById(R.id.ad_call_to_action);
        ImageView icon = adView.findViewById(R.id.ad_app_icon) ;
        RatingBar ratingBar = adView.findViewById(R.id.rating_bar);

        if(currentNativeAd.getBody()==null){
            body.setVisibility(View.INVISIBLE);
        }else{
            body.setVisibility(View.VISIBLE);
            body.setText(currentNativeAd.getBody());
            adView.setBodyView(body);
        }


        if (currentNativeAd.getCallToAction()==null){
            cta.setVisibility(View.INVISIBLE);
        }else{
            cta.setVisibility(View.VISIBLE);
            cta.setText(currentNativeAd.getCallToAction());
            adView.setCallToActionView(cta);
        }


        if(currentNativeAd.getIcon()==null){
            icon.setVisibility(View.INVISIBLE);
        }else{
            icon.setVisibility(View.VISIBLE);
            icon.setImageDrawable(currentNativeAd.getIcon().getDrawable());
            adView.setIconView(icon);
        }


        if(currentNativeAd.getStarRating()==null){
            ratingBar.setVisibility(View.INVISIBLE);
        }else{
            ratingBar.setVisibility(View.VISIBLE);
            // Converts the Double rating to a float through its string form.
            ratingBar.setRating(Float.parseFloat(String.valueOf(currentNativeAd.getStarRating())));
            adView.setStarRatingView(ratingBar);
        }
        adView.setNativeAd(currentNativeAd);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
