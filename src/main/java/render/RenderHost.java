package render;

import io.flutter.embedding.engine.renderer.l_2;

/** Holds the renderer currently attached, or null. */
public class RenderHost {
    public l_2 renderer;
}
