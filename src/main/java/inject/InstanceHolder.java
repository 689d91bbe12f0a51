package inject;

/** Holds one ready-made instance. */
public class InstanceHolder {
    public final Object instance;

    /**
     * Every reader gets this same instance; it is never rebuilt.
     */
    public InstanceHolder(Object instance) {
        this.instance = instance;
    }
}
