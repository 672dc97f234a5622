/*
 * Chooses the binding class for an inflated layout by comparing its resource id: activity_outside
 * gets OutsideBinding and weather_layout gets WeatherLayoutBinding.
 */
package androidx.databinding;

import android.view.View;

import app.databinding.OutsideBinding;
import app.databinding.WeatherLayoutBinding;

import com.galsara.temperature.brainx.R;

/**
 * Maps each of the app's data binding layouts to its binding class.
 */
public class DataBinderMapperImpl {
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_outside) {
            return new OutsideBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.weather_layout) {
            return new WeatherLayoutBinding(bindingComponent, view);
        }
        // Any other layout id gets null, so a caller must handle a layout that has no binding
        // here.
        return null;
    }
}
