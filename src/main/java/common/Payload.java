package common;

/** A sample count, its type and its stats, as set on a PayloadBuilder. */
public final class Payload {
    public final int kind;
    public final int count;
    public final SampleType type;
    public final StatsHolder stats;

    /**
     * Copies the builder's fields now; assigning new builder fields later does not change this
     * payload.
     */
    public Payload(PayloadBuilder builder) {
        this.kind = builder.kind;
        this.count = builder.count;
        this.type = builder.type;
        this.stats = builder.stats;
    }
}
