package media;

import java.util.UUID;

/** Shared media constants. */
public final class MediaConstants {
    /** The nil UUID, all bits zero. */
    public static final UUID UUID_NIL = new UUID(0L, 0L);

    /**
     * Holds constants only; the private constructor stops anyone making instances.
     */
    private MediaConstants() {
    }
}
