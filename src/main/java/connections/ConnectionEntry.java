package connections;

/** An entry of a ConnectionPool; onHandleSet runs after a handle is attached. */
public class ConnectionEntry {
    /**
     * Null until a handle is attached; ConnectionPool.release sets it back to null.
     */
    public ConnectionHandle handle;
    public final Runnable onHandleSet;

    public ConnectionEntry(Runnable onHandleSet) {
        this.onHandleSet = onHandleSet;
    }
}
