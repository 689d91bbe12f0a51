package drm;

/** Dispatches DRM session events; passed to session callbacks as the controller state. */
public class EventDispatcher {
}
