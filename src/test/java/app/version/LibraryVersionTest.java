package app.version;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.*;

public class LibraryVersionTest {
    @Test
    public void summary() {
        LibraryVersion a = new LibraryVersion("a", "1");
        assertEquals("LibraryVersion{libraryName=a, version=1}", a.toString());
        assertEquals(a, new LibraryVersion("a", "1"));
        assertNotEquals(a, new LibraryVersion("a", "2"));
        assertThrows(NullPointerException.class, () -> new LibraryVersion("a", null));
        VersionStore st = new VersionStore(null);
        LibraryVersionList l =
                new LibraryVersionList(
                        new LinkedHashSet<>(Arrays.asList(a, new LibraryVersion("b", "2"))), st);
        assertEquals("a/1 b/2", l.getVersionSummary());
        st.versions.add(new LibraryVersion("c", "3"));
        assertEquals("a/1 b/2 c/3", l.getVersionSummary());
    }
}
