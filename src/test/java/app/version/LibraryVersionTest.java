/*
 * Checks a name and version value type and the summary built over a set of them. Equality and
 * toString use both fields, a null version is rejected, and the summary joins each entry as
 * name/version separated by spaces.
 */
package app.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedHashSet;

public class LibraryVersionTest {
    @Test
    public void summary() {
        LibraryVersion version = new LibraryVersion("a", "1");
        assertEquals("LibraryVersion{libraryName=a, version=1}", version.toString());
        assertEquals(version, new LibraryVersion("a", "1"));
        assertNotEquals(version, new LibraryVersion("a", "2"));
        assertThrows(NullPointerException.class, () -> new LibraryVersion("a", null));
        // The store starts from null yet has a live versions collection.
        VersionStore store = new VersionStore(null);
        LibraryVersionList list = new LibraryVersionList(
                new LinkedHashSet<>(Arrays.asList(version, new LibraryVersion("b", "2"))), store);
        assertEquals("a/1 b/2", list.getVersionSummary());
        // An entry added to the store after the list was built shows up in the next summary, so
        // the summary is rebuilt on each call.
        store.versions.add(new LibraryVersion("c", "3"));
        assertEquals("a/1 b/2 c/3", list.getVersionSummary());
    }
}
