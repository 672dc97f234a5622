/*
 * Binds activity_outside's root and eight TextViews into final fields. The public constructor
 * walks the view tree once with viewIdMap to fill a nine-slot array, then the private constructor
 * casts each slot into its field. dirtyFlags, guarded by the instance lock, marks a pending
 * rebind: the constructor sets it and executeBindings clears it without writing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galsara.temperature.brainx.R;

/**
 * Binding of activity_outside: the text views that Outside fills with the readings.
 */
public class OutsideBinding extends ViewDataBinding {
    /**
     * Maps layout view ids to slots in the bindings array. Slot 0 is the root view.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final View root;
    public final TextView todayTemrature;
    public final TextView unit;
    public final TextView humTv1;
    public final TextView presTv;
    public final TextView weatherCondition;
    public final TextView windTv1;
    public final TextView weatherDescription;
    public final TextView indoorTemrature;
    /**
     * Non-zero while a rebind is pending; this class writes it only inside synchronized(this).
     */
    public long dirtyFlags;

    static {
        // The slot numbers here must match the indices the private constructor reads, and they
        // must stay below the array size of 9.
        viewIdMap.put(R.id.todayTemrature, 1);
        viewIdMap.put(R.id.unit, 2);
        viewIdMap.put(R.id.humTv1, 3);
        viewIdMap.put(R.id.presTv, 4);
        viewIdMap.put(R.id.weatherCondition, 5);
        viewIdMap.put(R.id.windTv1, 6);
        viewIdMap.put(R.id.weatherDescription, 7);
        viewIdMap.put(R.id.indoorTemrature, 8);
    }

    public OutsideBinding(DataBindingComponent bindingComponent, View root) {
        // A static helper builds the array so it exists before this(...) runs, because Java allows
        // no statements ahead of a constructor call.
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }

    private OutsideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 holds the root view, which viewIdMap leaves unmapped.
        this.root = (View) bindings[0];
        this.todayTemrature = (TextView) bindings[1];
        this.unit = (TextView) bindings[2];
        this.humTv1 = (TextView) bindings[3];
        this.presTv = (TextView) bindings[4];
        this.weatherCondition = (TextView) bindings[5];
        this.windTv1 = (TextView) bindings[6];
        this.weatherDescription = (TextView) bindings[7];
        this.indoorTemrature = (TextView) bindings[8];
        // Tags the root with this binding under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        // The binding is marked dirty before requestRebind, so hasPendingBindings reports true
        // until executeBindings runs.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        // Nine slots: index 0 for the root and 1 to 8 for the mapped views.
        Object[] bindings = new Object[9];
        ViewDataBinding.mapBindings(bindingComponent, root, bindings, viewIdMap, true);
        return bindings;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flag. This binding sets no text, so the TextViews keep whatever the
            // layout or other code puts in them.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
