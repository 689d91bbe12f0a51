package collections;

/** A node of LiveDataMap's doubly linked list. */
public class MapEntryNode {
    /**
     * The key is fixed; the value and links can change.
     */
    public final Object key;
    public Object value;
    public MapEntryNode next;
    public MapEntryNode previous;

    public MapEntryNode(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
