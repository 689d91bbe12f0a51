package futures;

/** Receives the outcome of a future: its result or the failure that ended it. */
public interface ResultCallback {
    void onSuccess(Object result);

    /**
     * Called instead of onSuccess, with the failure that ended the future.
     */
    void onFailure(Throwable t);
}
