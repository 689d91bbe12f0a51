/*
 * Builds a space-separated "name/version" summary once, at construction, from a set of
 * LibraryVersion values. getVersionSummary then appends tokens for whatever versions the shared
 * VersionStore holds at the time of the call, so later store additions appear without rebuilding.
 */
package app.version;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList {
    public final String versionSummary;
    public final VersionStore store;

    public LibraryVersionList(final Set<LibraryVersion> versions, final VersionStore store) {
        this.versionSummary = joinVersions(versions);
        this.store = store;
    }

    /**
     * Tokens follow the set's iteration order, and a space is added only between tokens. For
     * example, {a/1, b/2} yields "a/1 b/2", and an empty set yields an empty string.
     */
    public static String joinVersions(final Set<LibraryVersion> versions) {
        final StringBuilder builder = new StringBuilder();
        Iterator iterator = versions.iterator();

        while (iterator.hasNext()) {
            final LibraryVersion version = (LibraryVersion) iterator.next();
            builder.append(version.libraryName);
            builder.append('/');
            builder.append(version.version);
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }

        return builder.toString();
    }

    public final String getVersionSummary() {
        final String previous = this.versionSummary;
        final VersionStore store = this.store;
        Set unknowns;
        synchronized (store.versions) {
            unknowns = Collections.unmodifiableSet(store.versions);
        }
        // When the store is empty, the base summary is returned unchanged, with no trailing space
        // appended.
        if (unknowns.isEmpty()) {
            return previous;
        }
        final StringBuilder builder = new StringBuilder().append(previous).append(' ');
        Set unknownsSnapshot;
        synchronized (store.versions) {
            unknownsSnapshot = Collections.unmodifiableSet(store.versions);
        }
        return builder.append(joinVersions(unknownsSnapshot)).toString();
    }
}
