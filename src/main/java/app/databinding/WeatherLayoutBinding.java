/*
 * Binds the weather screen layout by collecting its views once into a 26-slot array and passing
 * them, by slot, to the base binding's constructor. viewIdMap gives each view id a slot from 1 to
 * 25, and slot 0 holds the root RelativeLayout. The layout binds no variables, so executeBindings
 * only clears dirtyFlags, and hasPendingBindings reports whether that has happened since
 * construction. The binding is tagged on its root view so it can be found from that view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galsara.temperature.brainx.R;

public class WeatherLayoutBinding extends BaseWeatherLayoutBinding {
    /**
     * Slot numbers must match the casts in the private constructor. Adding a view needs a new
     * slot, a larger array in mapBindings and a matching constructor argument.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final RelativeLayout root;
    /**
     * Nonzero means a rebind is pending. Every read and write is made under synchronized (this).
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.indoor_lyout, 1);
        viewIdMap.put(R.id.layTemperatureInside, 2);
        viewIdMap.put(R.id.txtTemperatureInside, 3);
        viewIdMap.put(R.id.txtParamInside, 4);
        viewIdMap.put(R.id.cards_layout_1, 5);
        viewIdMap.put(R.id.image1, 6);
        viewIdMap.put(R.id.tv1, 7);
        viewIdMap.put(R.id.location_tv, 8);
        viewIdMap.put(R.id.image2, 9);
        viewIdMap.put(R.id.tv2, 10);
        viewIdMap.put(R.id.weather_tv, 11);
        viewIdMap.put(R.id.image3, 12);
        viewIdMap.put(R.id.tv3, 13);
        viewIdMap.put(R.id.min_max_tv, 14);
        viewIdMap.put(R.id.cards_layout_2, 15);
        viewIdMap.put(R.id.image4, 16);
        viewIdMap.put(R.id.tv4, 17);
        viewIdMap.put(R.id.wind_tv, 18);
        viewIdMap.put(R.id.image5, 19);
        viewIdMap.put(R.id.tv5, 20);
        viewIdMap.put(R.id.humidity_tv, 21);
        viewIdMap.put(R.id.image6, 22);
        viewIdMap.put(R.id.tv6, 23);
        viewIdMap.put(R.id.pressure_tv, 24);
        viewIdMap.put(R.id.adView, 25);
    }

    public WeatherLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The views are mapped before delegating, so the array exists before the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }

    private WeatherLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // the first one is slot 25, the adView FrameLayout.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[25],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[15],
                (TextView) bindings[21],
                (ImageView) bindings[6],
                (ImageView) bindings[9],
                (ImageView) bindings[12],
                (ImageView) bindings[16],
                (ImageView) bindings[19],
                (ImageView) bindings[22],
                (FrameLayout) bindings[1],
                (RelativeLayout) bindings[2],
                (TextView) bindings[8],
                (TextView) bindings[14],
                (TextView) bindings[24],
                (TextView) bindings[7],
                (TextView) bindings[10],
                (TextView) bindings[13],
                (TextView) bindings[17],
                (TextView) bindings[20],
                (TextView) bindings[23],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[11],
                (TextView) bindings[18]);
        // This all-bits value is replaced by 1 below before any rebind is requested.
        this.dirtyFlags = -1L;
        this.root = (RelativeLayout) bindings[0];
        // This clears the plain tag on the root layout, and the next line stores the binding under
        // the R.id.dataBinding key.
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves dirtyFlags at 1 under the lock before requestRebind(), so hasPendingBindings()
        // reports true until executeBindings() resets it.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    // Collects the layout's views into an array indexed as in viewIdMap
    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        // The array has 26 entries because slots run from 0 (the root) to 25 (adView).
        Object[] bindings = new Object[26];
        ViewDataBinding.mapBindings(bindingComponent, root, bindings, viewIdMap, true);
        return bindings;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view needs updating, so clearing the flags is the whole binding step.
            this.dirtyFlags = 0;
        }
    }

    /**
     * Any nonzero flag counts as pending; only executeBindings() sets the flags back to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
