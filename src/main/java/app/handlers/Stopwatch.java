/*
 * Measures durations in microseconds from SystemClock.elapsedRealtimeNanos and tracks lap count,
 * minimum and maximum lap. start stores startTime, close turns the time since then into one lap
 * through lapSince, and lap updates the statistics, flushing through ReportHelper every 50 laps
 * and resetting after 500 laps or after a gap of at least a second.
 */
package app.handlers;

import android.os.SystemClock;

import java.io.Closeable;
import java.util.HashMap;

public class Stopwatch implements Closeable {
    public static final HashMap timers = new HashMap<>();
    public int lapCount;
    public long lastLapTime;
    /**
     * Sentinel values, so the first lap after a reset always replaces both max and min.
     */
    public long maxLap = Integer.MIN_VALUE;
    public long minLap = Integer.MAX_VALUE;
    public long startTime;

    public Stopwatch(String tag) {
    }

    public void start() {
        this.startTime = SystemClock.elapsedRealtimeNanos() / 1000;
    }

    public void lap(long durationUs) {
        long currentTime = SystemClock.elapsedRealtimeNanos() / 1000;
        // Statistics start over when a second or more has passed since the previous lap
        if (this.lastLapTime != 0) {
            // Times are in microseconds, so 1000000 is one second: previous lap at 3,500,000 and
            // now 5,000,000 gives a gap of 1,500,000, which resets.
            if (currentTime - this.lastLapTime >= 1000000) {
                this.lapCount = 0;
                this.startTime = 0;
                this.minLap = Integer.MAX_VALUE;
                this.maxLap = Integer.MIN_VALUE;
            }
        }
        this.lastLapTime = currentTime;
        this.lapCount++;
        this.minLap = Math.min(this.minLap, durationUs);
        this.maxLap = Math.max(this.maxLap, durationUs);
        // Because of the 500-lap reset below, flush runs at laps 50, 100 and so on up to 500, ten
        // times per window.
        if (this.lapCount % 50 == 0) {
            ReportHelper.flush();
        }
        if (this.lapCount % 500 == 0) {
            this.lapCount = 0;
            this.startTime = 0;
            this.minLap = Integer.MAX_VALUE;
            this.maxLap = Integer.MIN_VALUE;
        }
    }

    @Override
    public void close() {
        // A startTime of zero means start was never called or a reset cleared it.
        if (this.startTime != 0) {
            lapSince(this.startTime);
            return;
        }
        throw new IllegalStateException("Did you forget to call start()?");
    }

    public void lapSince(long startTimeUs) {
        long currentTime = SystemClock.elapsedRealtimeNanos() / 1000;
        lap(currentTime - startTimeUs);
    }
}
