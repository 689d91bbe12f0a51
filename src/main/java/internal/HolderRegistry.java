package internal;

import futures.Completer;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Future;

/** The LifecycleHolders in use; completer and pending track the wait for the last one to go. */
public final class HolderRegistry {
    /**
     * Shared monitor for this registry; the HashSet itself is not synchronized.
     */
    public final Object lock = new Object();
    public final Set<LifecycleHolder> holders = new HashSet<>();
    public Completer completer;
    public Future<Object> pending;
}
