package video;

/** An event from a render view, delivered to the player's analytics on the renderer's handler. */
public class RenderEvent {
}
