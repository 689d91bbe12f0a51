package gl;

/** State checks for GL work. */
public final class GlUtils {
    private GlUtils() {
    }

    /** Throws IllegalStateException unless the GL initialized state is the expected one. */
    public static void checkInitialized(boolean initialized, boolean expected) {
        // expected true requires the initialized state; expected false requires that GL is not yet
        // initialized.
        if (initialized != expected) {
            throw new IllegalStateException(expected ? "OpenGL is not initialized" : "OpenGL is already initialized");
        }
    }

    /** Throws IllegalStateException unless called on the GL thread. */
    public static void checkGlThread(Thread glThread) {
        // Compares threads by identity; a null glThread always fails.
        if (Thread.currentThread() != glThread) {
            throw new IllegalStateException("Method call must be on the GL thread");
        }
    }
}
