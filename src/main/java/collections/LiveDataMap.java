package collections;

/** A map kept as a linked list of nodes in insertion order, from start to end. */
public class LiveDataMap {
    public MapEntryNode start;
    public MapEntryNode end;
    public int size;

    /** The node for key, or null. */
    public MapEntryNode get(Object key) {
        MapEntryNode node = start;
        // A linear scan from start; every node's key must be non-null, and a null key returns
        // null.
        while (node != null && !node.key.equals(key)) {
            node = node.next;
        }
        return node;
    }
}
