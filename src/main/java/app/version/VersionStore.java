package app.version;

import java.util.HashSet;

/** Versions registered at run time, kept for the summary, and the object they belong to. */
public final class VersionStore {
    /**
     * Duplicates are dropped by LibraryVersion's equals and hashCode; the set keeps no order.
     */
    public final HashSet<LibraryVersion> versions = new HashSet<>();
    public final Object owner;

    public VersionStore(Object owner) {
        this.owner = owner;
    }
}
