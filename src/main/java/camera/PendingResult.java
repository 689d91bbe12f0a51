package camera;

/** A result a SurfaceRequest holds (pendingResult) until a listener is there to take it. */
public final class PendingResult {
}
