package executors;

import java.util.concurrent.Executor;

/** An Executor that runs its tasks on the Executor it holds. */
public final class ExecutorHolder implements Executor {
    public final Executor delegate;

    public ExecutorHolder(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        // Adds no queuing; thread and order are whatever the delegate chooses.
        delegate.execute(command);
    }
}
