package work;

import camera.PendingResult;
import camera.SurfaceRequest;

import processing.VideoSession;

import java.util.function.Consumer;

/** Listens for the results of a VideoSession's SurfaceRequest and keeps the latest in the session. */
public final class SurfaceTask implements Consumer<PendingResult> {
    public final VideoSession session;
    public final SurfaceRequest request;
    public final int taskKind;

    public SurfaceTask(VideoSession session, SurfaceRequest request, int taskKind) {
        this.session = session;
        this.request = request;
        this.taskKind = taskKind;
    }

    @Override
    public void accept(PendingResult result) {
        // Replaces any earlier result, so only the latest is kept; FrameListener removes it on
        // release.
        session.results.put(request, result);
    }
}
