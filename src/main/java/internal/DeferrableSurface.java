package internal;

import android.util.Log;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

/** A surface that may be used several times; e completes when it terminates. */
public final class DeferrableSurface {
    /** Surfaces in use. */
    public static final AtomicInteger m = new AtomicInteger();
    /** Surfaces created and not yet terminated. */
    public static final AtomicInteger n = new AtomicInteger();

    public final Object a = new Object();
    /** Use count. */
    public int b;
    /** Closed. */
    public boolean c;
    /** Termination future. */
    public final CompletableFuture<Void> e = new CompletableFuture<>();

    public DeferrableSurface() {
        e(n.incrementAndGet(), "Surface created", m.get());
    }

    /** Logs an event with the global counts. */
    public void e(int totalCount, String event, int usedCount) {
        Log.d("DeferrableSurface", event + "[total_surfaces=" + totalCount + ", used_surfaces=" + usedCount + "] " + this);
    }
}
