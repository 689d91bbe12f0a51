package camera;

/** Something that holds a resource until release() is called. */
public interface ReleasableHolder {
    /**
     * Frees whatever resource the holder keeps.
     */
    void release();
}
