// Stand-in for androidx.databinding.DataBindingComponent (data binding runtime). The app declares
// no binding adapters, so the component has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
