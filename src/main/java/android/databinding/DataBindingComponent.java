package android.databinding;

/**
 * The app's binding component. No binding adapter here is an instance method, so it has no getters;
 * bindings get it as null or from DataBindingUtil.getDefaultComponent().
 */
public interface DataBindingComponent {
}
