// Stand-in for the data binding processor's generated DataBindingComponent (the app has no instance binding adapters).
package android.databinding;

public interface DataBindingComponent {
}
