package internal;

import android.util.Log;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

/** A surface that may be used several times; terminationFuture completes when it terminates. */
public final class DeferrableSurface {
    /** Surfaces in use. */
    public static final AtomicInteger usedSurfaces = new AtomicInteger();
    /** Surfaces created and not yet terminated. */
    public static final AtomicInteger totalSurfaces = new AtomicInteger();

    public final Object lock = new Object();
    public int useCount;
    public boolean closed;
    public final CompletableFuture<Void> terminationFuture = new CompletableFuture<>();

    public DeferrableSurface() {
        // Counts this surface in the global total before logging, so the log shows the new total.
        logCounts(totalSurfaces.incrementAndGet(), "Surface created", usedSurfaces.get());
    }

    /** Logs an event with the global counts. */
    public void logCounts(int totalCount, String event, int usedCount) {
        // The counts come in as arguments, so callers log values read at one moment.
        Log.d("DeferrableSurface", event + "[total_surfaces=" + totalCount + ", used_surfaces=" + usedCount + "] " + this);
    }
}
