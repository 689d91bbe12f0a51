package camera;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * A request for a Surface of the given size. The provider answers with provideSurface; when the requester
 * is done with the surface, release() hands it back to the provider's listener on its executor.
 */
public final class SurfaceRequest {
    /** Lock guarding pendingResult, resultListener and resultExecutor. */
    public final Object lock = new Object();
    public final Size size;
    /** Whether the primary input is requested. */
    public final boolean primary;
    /** A result waiting for a listener. */
    public PendingResult pendingResult;
    public Consumer<PendingResult> resultListener;
    public Executor resultExecutor;
    private Surface surface;
    private Executor doneExecutor;
    private Consumer<Surface> doneListener;

    public SurfaceRequest(Size size, boolean primary) {
        this.size = size;
        this.primary = primary;
    }

    /** Gives the requested surface; returns false when one was already provided. */
    public boolean provideSurface(Surface surface, Executor executor, Consumer<Surface> onDone) {
        synchronized (lock) {
            // Only the first non-null surface is kept; a null surface leaves room for a later
            // call.
            if (this.surface != null) {
                return false;
            }
            this.surface = surface;
            this.doneExecutor = executor;
            this.doneListener = onDone;
            return true;
        }
    }

    /** The provided surface, or null before provideSurface. */
    public Surface getSurface() {
        // The lock makes a surface set on another thread visible here.
        synchronized (lock) {
            return surface;
        }
    }

    /** Tells the provider, once, that the surface is no longer used. */
    public void release() {
        // Read before the listener is cleared, so the listener gets the surface that was provided.
        Surface done = getSurface();
        Consumer<Surface> listener;
        synchronized (lock) {
            // Taken and cleared under the lock, so concurrent or repeated release calls reach the
            // listener at most once.
            listener = doneListener;
            doneListener = null;
        }
        // Null when no surface was ever provided, or after an earlier release; then nothing runs.
        if (listener != null) {
            // Runs on the provider's executor, outside the lock.
            doneExecutor.execute(() -> listener.accept(done));
        }
    }
}
