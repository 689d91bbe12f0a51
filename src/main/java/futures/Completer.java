package futures;

import java.util.concurrent.CompletableFuture;

/** Completes its future, once, with the value given to set. */
public class Completer {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    /** Returns false when the future was already complete. */
    public boolean set(Object value) {
        // Later calls leave the first value in place.
        return future.complete(value);
    }
}
