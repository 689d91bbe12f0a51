package connections;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Entries in use (active) or not (idle); idle entries still mapped by key can be taken up again. */
public class ConnectionPool {
    public final Set<ConnectionEntry> idle = new HashSet<>();
    public final Set<ConnectionEntry> active = new HashSet<>();
    public final Map<Integer, ConnectionEntry> byKey = new HashMap<>();

    /** Evicts an idle entry no key maps to any more, detaching its handle. */
    public synchronized void release(ConnectionEntry entry) {
        // Entries some key still maps stay idle for reuse; active entries are never evicted here.
        if (idle.contains(entry) && !byKey.containsValue(entry)) {
            idle.remove(entry);
            entry.handle = null;
        }
    }
}
