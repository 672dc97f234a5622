// Stand-in for the data binding runtime (androidx.databinding), which no registry serves: just
// the members that the app calls.
package androidx.databinding;

public interface DataBindingComponent {
}
