package time;

import android.os.SystemClock;

/** Milliseconds since boot, not counting deep sleep. */
public class UptimeClock {
    public long getTime() {
        // Pauses during deep sleep, so intervals that span sleep come out short.
        return SystemClock.uptimeMillis();
    }
}
