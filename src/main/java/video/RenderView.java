package video;

/** A view that renders video and reports its events through rendererState. */
public final class RenderView {
    /**
     * Final, so every event from this view goes through the same state.
     */
    public final RendererState rendererState;

    public RenderView(RendererState rendererState) {
        this.rendererState = rendererState;
    }
}
