package timeline;

import java.util.LinkedHashMap;
import java.util.Map;

/** A timeline of media periods, each known by its uid and placed within its window. */
public class MediaTimeline {
    /** Position in the window, in us, of each period by uid. */
    public final Map<Object, Long> periodPositions = new LinkedHashMap<>();

    /** An empty timeline. */
    public MediaTimeline() {
    }

    /** A timeline of one period starting positionInWindowUs into its window. */
    public MediaTimeline(Object periodUid, long positionInWindowUs) {
        periodPositions.put(periodUid, positionInWindowUs);
    }

    public boolean isEmpty() {
        return periodPositions.isEmpty();
    }

    /** Fills period with the period of the given uid and returns it. */
    public TimelinePeriod getPeriodByUid(Object periodUid, TimelinePeriod period) {
        // An unknown uid makes get return null, and unboxing that throws NullPointerException.
        period.positionInWindowUs = periodPositions.get(periodUid);
        // Returns the instance passed in, so callers can reuse one period object.
        return period;
    }
}
