package factories;

import processing.ProcessorOutput;
import processing.VideoSession;
import rendering.SurfaceRenderer;

/**
 * Run when a ProcessorOutput asks to be closed: its surface leaves the outputs and the config of
 * its owner, a VideoSession (taskKind 1) or a SurfaceRenderer (taskKind 2).
 */
public final class SurfaceFactory implements Runnable {
    public final Object owner;
    public final ProcessorOutput output;
    public final int taskKind;

    public SurfaceFactory(Object owner, ProcessorOutput output, int taskKind) {
        this.owner = owner;
        this.output = output;
        this.taskKind = taskKind;
    }

    @Override
    public void run() {
        // Any taskKind other than 1 is treated as a SurfaceRenderer owner; an owner of the other
        // type throws ClassCastException.
        if (taskKind == 1) {
            VideoSession session = (VideoSession) owner;
            // The inner remove runs first, and its result is what the config drops.
            session.config.outputSurfaces.remove(session.outputSurfaces.remove(output));
        } else {
            SurfaceRenderer renderer = (SurfaceRenderer) owner;
            renderer.config.outputSurfaces.remove(renderer.outputSurfaces.remove(output));
        }
    }
}
