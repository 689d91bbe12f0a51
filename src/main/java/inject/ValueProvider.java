package inject;

/** Provides a value on request. */
public interface ValueProvider {
    /**
     * Whether each call builds anew or repeats one value is up to the implementation.
     */
    Object get();
}
