package android.databinding;

/**
 * The app's binding component, as data binding generates it: one getter for every class that
 * holds instance binding adapters. The app declares no such adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
