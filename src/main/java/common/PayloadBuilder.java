package common;

/** Collects the fields of a Payload. */
public final class PayloadBuilder {
    public final int kind;
    public int count;
    public SampleType type;
    public StatsHolder stats;

    /**
     * kind is fixed here; count stays zero and type and stats null until set.
     */
    public PayloadBuilder(int kind) {
        this.kind = kind;
    }
}
