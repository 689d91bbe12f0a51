/*
 * Packages a listener with its pending result so the delivery can be handed to an executor and run
 * later.
 */
package camera;

import java.util.function.Consumer;

/** Delivers a pending result to its listener. */
public final class ResultRunnable implements Runnable {
    public final Consumer<PendingResult> listener;
    public final PendingResult result;
    public final int taskKind;

    public ResultRunnable(Consumer<PendingResult> listener, PendingResult result, int taskKind) {
        this.listener = listener;
        this.result = result;
        this.taskKind = taskKind;
    }

    @Override
    public void run() {
        // Passes the stored result as is, so a null result reaches the listener as null.
        listener.accept(result);
    }
}
