package stats;

/** Summary of one sample type's values. */
public final class SampleStats {
    public long average;
    public long max;
    public long percentile75;
    public long median;
    public long percentile25;
    public long min;
}
