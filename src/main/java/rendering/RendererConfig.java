package rendering;

import android.view.Surface;

import java.util.LinkedHashSet;
import java.util.Set;

/** The GL setup of a SurfaceRenderer: its thread, its two input textures and the surfaces it renders to. */
public final class RendererConfig {
    public boolean initialized;
    public Thread glThread;
    public int primaryTextureId;
    public int secondaryTextureId;
    /**
     * Insertion-ordered; adding a surface that is already present keeps a single entry.
     */
    public final Set<Surface> outputSurfaces = new LinkedHashSet<>();

    public void registerOutputSurface(Surface surface) {
        outputSurfaces.add(surface);
    }
}
