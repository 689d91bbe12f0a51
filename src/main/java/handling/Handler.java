package handling;

/** Takes a value together with the context it came in. */
public interface Handler {
    /**
     * Receives value and context together; either may be any object.
     */
    void handle(Object value, Object context);
}
