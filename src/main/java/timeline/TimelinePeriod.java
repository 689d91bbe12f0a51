package timeline;

/** A period of a timeline, filled in by MediaTimeline.getPeriodByUid. */
public final class TimelinePeriod {
    /** Start of the period relative to the start of its window, in us. */
    public long positionInWindowUs;
}
