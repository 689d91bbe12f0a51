package camera;

/** Receives the surface requests of the camera pipeline. */
public interface ConfigApplier {
    /**
     * Called with each surface request of the pipeline.
     */
    void handleRequest(SurfaceRequest request);
}
