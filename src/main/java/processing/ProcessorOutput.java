package processing;

import android.view.Surface;

import java.util.concurrent.Executor;

/**
 * An output surface a processor draws into. obtainSurface returns it and keeps a listener run on
 * the given executor when the output asks to be closed.
 */
public final class ProcessorOutput {
    private final Surface surface;
    private Executor closeExecutor;
    private Runnable closeListener;

    public ProcessorOutput(Surface surface) {
        this.surface = surface;
    }

    public synchronized Surface obtainSurface(Executor executor, Runnable onCloseRequested) {
        // A later call replaces both the executor and the listener, so only the last caller is
        // told.
        this.closeExecutor = executor;
        this.closeListener = onCloseRequested;
        return surface;
    }

    /** Asks the processor drawing into this output to stop using its surface. */
    public synchronized void requestClose() {
        // Before obtainSurface has been called, a close request does nothing.
        if (closeListener != null) {
            closeExecutor.execute(closeListener);
        }
    }
}
