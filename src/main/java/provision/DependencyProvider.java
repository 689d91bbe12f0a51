package provision;

/** Supplies a dependency on demand. */
public interface DependencyProvider {
    /**
     * Called each time the dependency is needed; any caching is up to the implementation.
     */
    Object get();
}
