// Stand-in for the data binding runtime (see DataBindingComponent): the base of every binding.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** Runs executeBindings on the next frame. */
    protected void requestRebind() {
        // Posts on every call, while the library skips the post when a rebind is already pending.
        Choreographer.getInstance().postFrameCallback(frameTimeNanos -> executeBindings());
    }

    /**
     * Walks the tree below view and puts each view whose id viewsWithIds maps into that slot of
     * bindings, and view itself into slot 0 when isRoot is set.
     */
    protected static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
                                      SparseIntArray viewsWithIds, boolean isRoot) {
        // Maps views by id only, while the library also maps views through their binding tags and
        // included layouts.
        int slot = isRoot ? 0 : viewsWithIds.get(view.getId(), -1);
        if (slot >= 0 && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(bindingComponent, group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }
}
