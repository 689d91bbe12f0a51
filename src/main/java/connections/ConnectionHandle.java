package connections;

import support.ConnectionRef;

/** A handle attached to a pooled entry: its key, a ref to its state, and a hook run before attaching. */
public class ConnectionHandle {
    public final Runnable beforeAttach;
    public ConnectionRef ref;
    private final Integer key;

    /**
     * ref can be replaced later; key and beforeAttach stay fixed for the handle's life.
     */
    public ConnectionHandle(Integer key, ConnectionRef ref, Runnable beforeAttach) {
        this.key = key;
        this.ref = ref;
        this.beforeAttach = beforeAttach;
    }

    public Integer key() {
        return key;
    }
}
