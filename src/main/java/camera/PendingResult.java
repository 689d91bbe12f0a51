package camera;

/** A result a SurfaceRequest holds (k_2) until a listener is there to take it. */
public final class PendingResult {
}
