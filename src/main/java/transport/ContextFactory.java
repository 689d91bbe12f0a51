package transport;

import android.content.Context;
import clock.WallClock;
import time.UptimeClock;

/** The application context and the two clocks transport contexts are made from. */
public class ContextFactory {
    public final Context context;
    public final WallClock wallClock;
    /**
     * Counts from boot and pauses in deep sleep, so it cannot stand in for wallClock.
     */
    public final UptimeClock uptimeClock;

    public ContextFactory(Context context, WallClock wallClock, UptimeClock uptimeClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
    }
}
