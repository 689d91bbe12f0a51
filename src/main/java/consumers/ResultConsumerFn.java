package consumers;

/** Takes a result. */
public interface ResultConsumerFn {
    /**
     * Takes the result as a plain Object; implementations cast it as needed.
     */
    void accept(Object result);
}
