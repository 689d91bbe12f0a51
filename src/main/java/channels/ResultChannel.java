package channels;

/** Where a caller receives the outcome of a call: a value or an error. */
public interface ResultChannel {
    void success(Object value);

    /**
     * Used instead of success for a failed call.
     */
    void error(String code, String message, Object details);
}
