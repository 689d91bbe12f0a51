/*
 * Moves from background work to the handler's thread. run blocks on the permission check that
 * ContactInitializer started, then posts the InitProcessor. Because of this, initialize must
 * already have started the check, and run must not be called on the handler's own thread.
 */
package loader;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.ExecutionException;

import startup.InitProcessor;

/** Kind 0: waits for the initializer's start to finish, then posts the processor on the handler. */
public final class InitRunnable implements Runnable {
    public final ContactInitializer initializer;
    public final Context context;
    public final Handler handler;
    public final InitProcessor processor;
    public final int taskKind;

    public InitRunnable(ContactInitializer initializer, Context context, Handler handler, InitProcessor processor, int taskKind) {
        this.initializer = initializer;
        this.context = context;
        this.handler = handler;
        this.processor = processor;
        this.taskKind = taskKind;
    }

    @Override
    public void run() {
        try {
            // Blocks until the check has finished; the Boolean it returns is not used here.
            initializer.initResult.get();
        } catch (InterruptedException | ExecutionException e) {
            // An interrupted or failed check is rethrown unchecked, so the processor is not
            // posted.
            throw new RuntimeException(e);
        }
        // This is reached only once the check is complete, so the processor always runs after the
        // result exists.
        handler.post(processor);
    }
}
