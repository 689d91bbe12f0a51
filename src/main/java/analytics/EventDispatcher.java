package analytics;

import java.util.ArrayList;
import java.util.List;
import source.PeriodId;

/** Sends the player's analytics events to its listeners, each stamped with the period it belongs to. */
public final class EventDispatcher {
    public final List<Listener> listeners = new ArrayList<>();
    public final PeriodQueue periodQueue = new PeriodQueue();

    /** Event time for the period now playing. */
    public EventBatch currentBatch() {
        // Null until the period queue is given a playing period.
        return eventTimeFor(periodQueue.playingPeriodId);
    }

    public EventBatch eventTimeFor(PeriodId periodId) {
        // A new batch is made on every call; none is cached.
        return new EventBatch(periodId);
    }

    public void dispatch(EventBatch batch, int eventId, Object event) {
        // Listeners are called in the order added, on the calling thread; one that throws stops
        // the rest.
        for (Listener listener : listeners) {
            listener.onEvent(batch, eventId, event);
        }
    }

    /** Receives analytics events. */
    public interface Listener {
        void onEvent(EventBatch batch, int eventId, Object event);
    }

    /** The periods being played and read ahead. */
    public static final class PeriodQueue {
        public PeriodId playingPeriodId;
        public PeriodId readingPeriodId;
    }
}
