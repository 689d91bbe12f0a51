/*
 * Releases one VideoSession input once a request is finished with its surface. It detaches the
 * frame listener, then releases the texture and the surface, then removes the request's stored
 * result and lowers the session's input count by one.
 */
package processing;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import camera.SurfaceRequest;

import java.util.function.Consumer;

/** Told when a request is done with a VideoSession input surface: releases it and its texture. */
public final class FrameListener implements Consumer<Surface> {
    public final VideoSession session;
    public final SurfaceRequest request;
    public final SurfaceTexture texture;
    public final Surface surface;

    public FrameListener(VideoSession session, SurfaceRequest request, SurfaceTexture texture, Surface surface) {
        this.session = session;
        this.request = request;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void accept(Surface done) {
        // The listener is cleared before release so that no frame callback arrives for a texture
        // that is already released.
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        session.results.remove(request);
        session.frameCount--;
    }
}
