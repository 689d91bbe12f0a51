/*
 * Drives Stopwatch under Robolectric's controlled clock and counts log lines under
 * ReportHelper.TAG to see when a report is written. A 3 ms lap is recorded as 3000, so laps are
 * kept in microseconds. After a report, the next lap starts a fresh count. The no-op instance
 * records and reports nothing.
 */
package app.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StopwatchTest {
    int reports() {
        return ShadowLog.getLogsForTag(ReportHelper.TAG).size();
    }

    @Test
    public void laps() {
        Stopwatch stopwatch = new Stopwatch("t");
        assertThrows(IllegalStateException.class, stopwatch::close);
        stopwatch.start();
        ShadowSystemClock.advanceBy(Duration.ofMillis(3));
        stopwatch.close();
        assertEquals(1, stopwatch.lapCount);
        assertEquals(3000, stopwatch.minLap);
        assertEquals(3000, stopwatch.maxLap);
        // Together with the lap from close, this makes 49 laps and still no report; lap(99) is the
        // 50th, and it writes one.
        for (int index = 1; index < 49; index++) {
            stopwatch.lap(index);
        }
        assertEquals(0, reports());
        stopwatch.lap(99);
        assertEquals(1, reports());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        stopwatch.lap(5);
        // The lap after the report is counted as 1, and its value of 5 becomes the new maximum.
        assertEquals(1, stopwatch.lapCount);
        assertEquals(5, stopwatch.maxLap);
    }

    @Test
    public void noOp() {
        Stopwatch stopwatch = NoOpStopwatch.NO_OP_STOPWATCH;
        stopwatch.close();
        // Even 50 laps on the shared no-op instance leave the count at 0 and write no report.
        for (int index = 0; index < 50; index++) {
            stopwatch.lap(1);
        }
        assertEquals(0, stopwatch.lapCount);
        assertEquals(0, reports());
    }
}
