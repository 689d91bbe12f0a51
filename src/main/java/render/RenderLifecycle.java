package render;

/** Lifecycle of a rendering target. */
public interface RenderLifecycle {
    void onOpened();

    void onClosed();

    void onResume();
}
