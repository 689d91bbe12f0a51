/*
 * Bundles a cache's entry map, pending queue, available and removed lists and count with one lock
 * object; callers must synchronize on lock themselves, as nothing here does.
 */
package cache;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/** A cache whose collections and count are guarded by lock. */
public final class CacheHolder {
    public final Object lock = new Object();
    public final Map<Object, Object> entries = new HashMap<>();
    public final Queue<Object> pendingEntries = new ArrayDeque<>();
    public final List<Object> availableEntries = new ArrayList<>();
    public final List<Object> removedEntries = new ArrayList<>();
    public int entryCount;
}
