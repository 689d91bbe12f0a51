package processing;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import camera.PendingResult;
import camera.SurfaceRequest;

import executors.ExecutorHolder;

import gl.GlUtils;

import java.util.HashMap;
import java.util.Map;

/** Renders the frames of its input surfaces to its output surfaces on the GL thread. */
public final class VideoSession implements SurfaceTexture.OnFrameAvailableListener {
    /** Input surfaces set up and not yet released. */
    public int frameCount;
    public final VideoConfig config;
    public final ExecutorHolder executor;
    public final Handler handler;
    public final Map<ProcessorOutput, Surface> outputSurfaces = new HashMap<>();
    /** The latest result each request delivered. */
    public final Map<SurfaceRequest, PendingResult> results = new HashMap<>();

    public VideoSession(VideoConfig config, ExecutorHolder executor, Handler handler) {
        this.config = config;
        this.executor = executor;
        this.handler = handler;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // updateTexImage needs the thread that owns the GL context, so frames must be handled on
        // the GL thread.
        GlUtils.checkGlThread(config.glThread);
        // Latches only the newest queued frame; frames that were never drawn are skipped.
        texture.updateTexImage();
    }
}
