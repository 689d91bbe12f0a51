package common;

import events.RenderEvent;

import java.util.HashMap;
import java.util.List;

/** Samples recorded per key, and the listener their logged events go to. */
public final class SampleStore {
    public final HashMap<SampleKey, SampleMultimap> samplesByKey = new HashMap<>();
    public final ListenerContract listener;
    private final String label;

    public SampleStore(String label, ListenerContract listener) {
        this.label = label;
        this.listener = listener;
    }

    public String label() {
        return label;
    }

    /** Hands a logged event to the listener. */
    public void log(RenderEvent event) {
        listener.dispatch(event);
    }

    /**
     * The value of sorted samples at index p / 100 * (size - 1), rounded to the nearest whole index:
     * 0 gives the min, 100 the max.
     */
    public static long percentile(List<Long> sorted, double p) {
        // Caller sorts ascending first. Example: 5 samples and p 50 give index round(0.5 * 4) = 2.
        // An empty list throws; p above 100 can run past the end.
        return sorted.get((int) Math.round(p / 100.0 * (sorted.size() - 1)));
    }
}
