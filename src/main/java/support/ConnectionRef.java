package support;

/** Refers to the state of a connection. */
public class ConnectionRef {
    /**
     * Not final, so the referenced state can be replaced after construction.
     */
    public Object target;

    public ConnectionRef(Object target) {
        this.target = target;
    }
}
