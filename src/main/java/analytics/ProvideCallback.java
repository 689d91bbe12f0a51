package analytics;

import inject.ValueProvider;

/** Set on a LazyProvider until its delegate is provided; claimed (and cleared) then. */
public interface ProvideCallback {
    /** Called once with the delegate that was just provided. */
    void onProvide(ValueProvider provider);
}
