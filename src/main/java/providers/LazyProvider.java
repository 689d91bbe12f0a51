package providers;

import analytics.ProvideCallback;

/** Gets its delegate ValueProvider later, exactly once; until then delegate is UNSET. */
public class LazyProvider {
    public static final Object UNSET = new Object();

    /**
     * Volatile, so threads other than the writer see the delegate once it is set.
     */
    public volatile Object delegate = UNSET;
    public ProvideCallback callback;

    public LazyProvider(ProvideCallback callback) {
        this.callback = callback;
    }
}
