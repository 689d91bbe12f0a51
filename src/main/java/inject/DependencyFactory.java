package inject;

/** Builds one dependency each time it is asked. */
public interface DependencyFactory {
    /**
     * Builds a new object on every call; nothing is shared between calls.
     */
    Object get();
}
