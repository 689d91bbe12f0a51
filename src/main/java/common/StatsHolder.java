package common;

import stats.SampleStats;

/** Carries SampleStats in a payload. */
public final class StatsHolder {
    public final SampleStats stats;

    /**
     * Stores the reference as given; null is not rejected here.
     */
    public StatsHolder(SampleStats stats) {
        this.stats = stats;
    }
}
