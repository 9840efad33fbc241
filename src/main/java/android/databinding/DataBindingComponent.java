package android.databinding;

/**
 * Written by hand as the data binding compiler generates it: the app has no binding adapters.
 */
public interface DataBindingComponent {
}
