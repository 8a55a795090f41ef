// A stand-in for androidx.databinding.DataBindingComponent: the app declares no binding adapters of its own.
package androidx.databinding;

public interface DataBindingComponent {
}
