// Stand-in for the data-binding runtime 3.x: DataBindingComponent, the interface that carries the
// instance binding adapters of an app (this app has none, so it has no members).
package android.databinding;

public interface DataBindingComponent {
}
