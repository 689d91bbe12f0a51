package analytics;

/** Set on a LazyProvider until its delegate is provided; claimed (and cleared) then. */
public interface ProvideCallback {
}
