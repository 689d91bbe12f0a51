package profile;

/** Receives the result and diagnostics of a profile installation. */
public interface InstallDiagnostics {
    void onResultReceived(int code, Object data);

    /**
     * Takes no payload; it only signals that a diagnostic arrived.
     */
    void onDiagnosticReceived();
}
