package app.handlers;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StopwatchTest {
    int reports() {
        return ShadowLog.getLogsForTag(ReportHelper.TAG).size();
    }

    @Test
    public void laps() {
        Stopwatch s = new Stopwatch("t");
        assertThrows(IllegalStateException.class, s::close);
        s.start();
        ShadowSystemClock.advanceBy(Duration.ofMillis(3));
        s.close();
        assertEquals(1, s.lapCount);
        assertEquals(3000, s.minLap);
        assertEquals(3000, s.maxLap);
        for (int i = 1; i < 49; i++) s.lap(i);
        assertEquals(0, reports());
        s.lap(99);
        assertEquals(1, reports());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        s.lap(5);
        assertEquals(1, s.lapCount);
        assertEquals(5, s.maxLap);
    }

    @Test
    public void noOp() {
        Stopwatch s = NoOpStopwatch.NO_OP_STOPWATCH;
        s.close();
        for (int i = 0; i < 50; i++) s.lap(1);
        assertEquals(0, s.lapCount);
        assertEquals(0, reports());
    }
}
