// Stand-in for the data binding runtime (see DataBindingComponent).
package androidx.databinding;

import android.app.Activity;
import android.view.ViewGroup;

public class DataBindingUtil {
    /** Sets the activity's layout and returns the binding that the app's mapper makes for it. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Binds only the last content child; the library binds every added child when a layout
        // adds more than one.
        return (T) new DataBinderMapperImpl().getDataBinder(null, content.getChildAt(content.getChildCount() - 1), layoutId);
    }
}
