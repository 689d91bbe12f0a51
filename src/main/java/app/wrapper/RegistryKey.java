package app.wrapper;

/** The key, by its class, under which the registry map stores its entry's value. */
public final class RegistryKey {
    /**
     * With no factory in the class, it is never instantiated; only its Class object is used.
     */
    private RegistryKey() {
    }
}
