package internal;

/** Takes a result handed on by a DispatchRunnable. */
public interface ResultConsumer {
    /**
     * Takes results as Object; implementations cast them to the type they expect.
     */
    void consume(Object result);
}
