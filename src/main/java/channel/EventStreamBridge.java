package channel;

import messaging.EventSink;

/** Forwards events to the sink of the current listener, if any. */
public class EventStreamBridge {
    public volatile EventSink sink;

    /** Hands the event to the current sink; dropped when no listener is attached. */
    public void send(Object event) {
        EventSink current = sink;
        if (current != null) {
            current.success(event);
        }
    }
}
