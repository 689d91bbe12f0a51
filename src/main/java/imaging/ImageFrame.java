package imaging;

/** An image held by the camera pipeline that must be closed to give its buffers back. */
public interface ImageFrame extends AutoCloseable {
    /**
     * Narrows close to throw no checked exception, so callers need no catch.
     */
    @Override
    void close();
}
