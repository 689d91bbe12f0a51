package connections;

/** State of a connection, which may stop being valid. */
public interface ConnectionState {
    /**
     * False once the connection has stopped being valid; the answer can change between calls.
     */
    boolean isValid();
}
