package messaging;

/** Handles a listener subscribing to and cancelling an event stream. */
public interface StreamHandler {
    void onListen(EventSink sink);

    /**
     * Takes no sink, so implementations keep the one given to onListen.
     */
    void onCancel();
}
