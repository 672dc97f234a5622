/*
 * Holds the views of one weather_layout inflation as final public fields, so a subclass hands them
 * over once and callers can reach each view directly. Every field is set exactly once in the
 * constructor and never changes afterwards. The class adds no behaviour beyond what
 * ViewDataBinding gives.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The views of weather_layout that WeatherLayoutBinding maps.
 */
public abstract class BaseWeatherLayoutBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned only in the constructor, so it keeps the view passed
     * at construction for the binding's whole life. A null passed in stays null.
     */
    public final FrameLayout adView;
    public final LinearLayout cardsLayout1;
    public final LinearLayout cardsLayout2;
    public final TextView humidityTv;
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final ImageView image4;
    public final ImageView image5;
    public final ImageView image6;
    public final FrameLayout indoorLyout;
    public final RelativeLayout layTemperatureInside;
    public final TextView locationTv;
    public final TextView minMaxTv;
    public final TextView pressureTv;
    public final TextView tv1;
    public final TextView tv2;
    public final TextView tv3;
    public final TextView tv4;
    public final TextView tv5;
    public final TextView tv6;
    public final TextView txtParamInside;
    public final TextView txtTemperatureInside;
    public final TextView weatherTv;
    public final TextView windTv;

    /**
     * Takes every view in the same order as the fields. Many parameters share a type (six
     * ImageViews and many TextViews), so swapping two arguments of one type still compiles but
     * binds the wrong view; callers must keep this order.
     */
    protected BaseWeatherLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            FrameLayout adView, LinearLayout cardsLayout1, LinearLayout cardsLayout2, TextView humidityTv,
            ImageView image1, ImageView image2, ImageView image3, ImageView image4, ImageView image5,
            ImageView image6, FrameLayout indoorLyout, RelativeLayout layTemperatureInside,
            TextView locationTv, TextView minMaxTv, TextView pressureTv, TextView tv1, TextView tv2,
            TextView tv3, TextView tv4, TextView tv5, TextView tv6, TextView txtParamInside,
            TextView txtTemperatureInside, TextView weatherTv, TextView windTv) {
        // The component, root and localFieldCount go straight to ViewDataBinding, and the view
        // fields are set only after the superclass is built.
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
        this.cardsLayout1 = cardsLayout1;
        this.cardsLayout2 = cardsLayout2;
        this.humidityTv = humidityTv;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.indoorLyout = indoorLyout;
        this.layTemperatureInside = layTemperatureInside;
        this.locationTv = locationTv;
        this.minMaxTv = minMaxTv;
        this.pressureTv = pressureTv;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.txtParamInside = txtParamInside;
        this.txtTemperatureInside = txtTemperatureInside;
        this.weatherTv = weatherTv;
        this.windTv = windTv;
    }
}
