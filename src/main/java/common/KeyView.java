/*
 * Exposes a SampleMultimap's key set as a Set whose iterator and size read valuesByKey on each
 * call, so later map changes show through.
 */
package common;

import java.util.AbstractSet;
import java.util.Iterator;

/** Live view of the sample types of a SampleMultimap. */
public final class KeyView extends AbstractSet<SampleType> {
    public final SampleMultimap multimap;

    public KeyView(SampleMultimap multimap) {
        this.multimap = multimap;
    }

    @Override
    public Iterator<SampleType> iterator() {
        return multimap.valuesByKey.keySet().iterator();
    }

    @Override
    public int size() {
        return multimap.valuesByKey.size();
    }
}
