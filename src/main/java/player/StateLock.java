package player;

/** Lock held while the renderer's state is being updated. */
public final class StateLock {
}
