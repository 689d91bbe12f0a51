package work;

/** Work whose end (even by an exception) releases a latch waited on elsewhere. */
public interface LatchTask {
    /**
     * Exceptions from run propagate, and the latch is released regardless.
     */
    void run();
}
