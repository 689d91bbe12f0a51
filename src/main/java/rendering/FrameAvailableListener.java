package rendering;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.function.Consumer;

/** Told when a request is done with a SurfaceRenderer input surface: releases it and its texture. */
public final class FrameAvailableListener implements Consumer<Surface> {
    public final SurfaceRenderer renderer;
    public final SurfaceTexture texture;
    public final Surface surface;

    public FrameAvailableListener(SurfaceRenderer renderer, SurfaceTexture texture, Surface surface) {
        this.renderer = renderer;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void accept(Surface done) {
        // Cleared before release, so no frame callback arrives on a released texture.
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        // Must run once per input surface, or inputSurfaceCount drifts from the number of live
        // inputs.
        renderer.inputSurfaceCount--;
    }
}
