package analytics;

/** An analytics event about a video output and the time stamp it came with. */
public final class EventPayload {
    public final EventBatch batch;
    public final Object output;
    public final long stamp;

    /**
     * The stamp's unit is whatever the caller used.
     */
    public EventPayload(EventBatch batch, Object output, long stamp) {
        this.batch = batch;
        this.output = output;
        this.stamp = stamp;
    }
}
