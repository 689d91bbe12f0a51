package analytics;

import source.PeriodId;

/** The event time of analytics events: the media period they belong to. */
public final class EventBatch {
    public final PeriodId periodId;

    /**
     * The period id is stored as given; nothing checks it for null.
     */
    public EventBatch(PeriodId periodId) {
        this.periodId = periodId;
    }
}
