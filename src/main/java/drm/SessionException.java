package drm;

/** Error that ended a DRM session. */
public class SessionException extends Exception {
    /**
     * Keeps the cause; the message becomes the cause's toString, or null without a cause.
     */
    public SessionException(Throwable cause) {
        super(cause);
    }
}
