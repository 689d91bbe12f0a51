/*
 * Immutable value pairing a library name with a version string. Equality compares both fields, and
 * the hash combines both. The constructor rejects a null version, while equals and hashCode both
 * dereference the name, so they expect it to be non-null.
 */
package app.version;

import common.Utils;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(final String libraryName, final String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        } else {
            this.version = version;
        }
    }

    @Override
    public final boolean equals(final Object that) {
        if (that == this) {
            return true;
        } else if (!(that instanceof LibraryVersion)) {
            return false;
        } else {
            final LibraryVersion thatLv = (LibraryVersion) that;
            return this.libraryName.equals(thatLv.libraryName) && this.version.equals(thatLv.version);
        }
    }

    @Override
    public final int hashCode() {
        // The name hash is XORed and multiplied by 1000003 before the version hash is XORed in. As
        // a result, swapping the name and version strings generally changes the hash.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        return Utils.concat(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }
}
