package imaging;

import futures.Completer;

/** A surface that can be invalidated; terminationCompleter is resolved once it has terminated. */
public class PendingSurface {
    public final Completer terminationCompleter = new Completer();
    /**
     * Volatile so invalidate on one thread is seen by readers on others.
     */
    public volatile boolean invalid;

    public void invalidate() {
        invalid = true;
    }
}
