package receivers;

/** Takes a value handed to it. */
public interface ValueReceiver {
    void receive(Object value);
}
