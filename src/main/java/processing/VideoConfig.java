package processing;

import android.view.Surface;

import java.util.LinkedHashSet;
import java.util.Set;

/** The GL setup of a VideoSession: its thread, input texture and the surfaces it renders to. */
public final class VideoConfig {
    public boolean initialized;
    public Thread glThread;
    public int textureId;
    /**
     * Insertion-ordered; registering the same surface again leaves a single entry.
     */
    public final Set<Surface> outputSurfaces = new LinkedHashSet<>();

    public void registerOutputSurface(Surface surface) {
        outputSurfaces.add(surface);
    }
}
