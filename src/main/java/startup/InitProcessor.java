/*
 * When run, it waits for the initializer's result and stores it in the holder as contactsReadable.
 * It then marks the initializer ready and passes the holder and stamp to the listener.
 */
package startup;

import java.util.concurrent.ExecutionException;

import init.InitHolder;
import listeners.ContactListener;
import loader.ContactInitializer;

/** Completes contact initialization: fills the holder, marks the initializer ready and tells the listener. */
public final class InitProcessor implements Runnable {
    public final InitHolder holder;
    public final ContactInitializer initializer;
    public final ContactListener listener;
    public final long stamp;

    public InitProcessor(InitHolder holder, ContactInitializer initializer, ContactListener listener, long stamp) {
        this.holder = holder;
        this.initializer = initializer;
        this.listener = listener;
        this.stamp = stamp;
    }

    @Override
    public void run() {
        try {
            // get waits for the result; an interrupt or a failure is rethrown unchecked, so ready
            // stays unset and the listener is not told.
            holder.contactsReadable = initializer.initResult.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new RuntimeException(e);
        }
        // ready is set only after the holder is filled and before the listener runs.
        initializer.ready = true;
        listener.onInitializationComplete(holder, stamp);
    }
}
