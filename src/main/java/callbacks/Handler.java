package callbacks;

/** Takes a value and an output to write the result to. */
public interface Handler {
    /**
     * The result goes to output, not back as a return value.
     */
    void handle(Object value, Object output);
}
