package cache;

import java.util.LinkedHashMap;
import java.util.Map;

/** A linked hash map holding at most maxSize entries; the eldest entry goes when one more is added. */
public class LinkedCacheMap extends LinkedHashMap<Object, Object> {
    private final int maxSize;

    public LinkedCacheMap(int maxSize, float loadFactor, boolean accessOrder) {
        // maxSize is also the initial capacity; accessOrder true makes "eldest" the least recently
        // used entry.
        super(maxSize, loadFactor, accessOrder);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        // Checked after each insert. Example: with maxSize 2, a third put drops the eldest,
        // leaving 2.
        return size() > maxSize;
    }
}
