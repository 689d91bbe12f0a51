package app.wrapper;

/** One contribution to the registry, holding its value. */
public final class RegistryEntry {
    public final Object value;

    /**
     * The value is stored as given.
     */
    public RegistryEntry(Object value) {
        this.value = value;
    }
}
