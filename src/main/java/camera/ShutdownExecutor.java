package camera;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/** An Executor over an ExecutorService whose shutdown is guarded by lock. */
public final class ShutdownExecutor implements Executor {
    /**
     * execute does not take this lock.
     */
    public final Object lock = new Object();
    public final ExecutorService delegate;

    public ShutdownExecutor(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        // After shutdown the delegate throws RejectedExecutionException.
        delegate.execute(command);
    }
}
