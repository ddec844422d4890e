package android.databinding;

/**
 * The app binds no custom adapters, so its binding component declares nothing.
 */
public interface DataBindingComponent {
}
