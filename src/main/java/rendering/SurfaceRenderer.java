package rendering;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import gl.GlUtils;

import processing.ProcessorOutput;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Renders a primary and a secondary input to its output surfaces on the GL thread; frames of the
 * secondary input drive it.
 */
public final class SurfaceRenderer implements SurfaceTexture.OnFrameAvailableListener {
    public int inputSurfaceCount;
    public final RendererConfig config;
    public final Executor executor;
    public final Handler handler;
    public SurfaceTexture primaryTexture;
    public SurfaceTexture secondaryTexture;
    public final Map<ProcessorOutput, Surface> outputSurfaces = new HashMap<>();

    public SurfaceRenderer(RendererConfig config, Executor executor, Handler handler) {
        this.config = config;
        this.executor = executor;
        this.handler = handler;
    }

    /** Latches the new secondary frame together with the latest primary one. */
    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // Both updateTexImage calls must run on the thread that owns the GL context.
        GlUtils.checkGlThread(config.glThread);
        // The primary texture may not exist yet; the secondary frame is then latched on its own.
        if (primaryTexture != null) {
            // Latched first, so the primary image is current when the secondary frame is.
            primaryTexture.updateTexImage();
        }
        texture.updateTexImage();
    }
}
