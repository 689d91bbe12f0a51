package channel;

import messaging.EventSink;

/** Holds the sink of the listener currently subscribed to an event stream, or null. */
public class EventStreamBridge {
    /**
     * Volatile, so a sink set on one thread is seen on others; it may become null between two
     * reads.
     */
    public volatile EventSink sink;
}
