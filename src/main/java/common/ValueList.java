/*
 * Each read goes straight to the backing values list, so later changes to that list show through
 * this view. Writes fall back to AbstractList's defaults, which throw
 * UnsupportedOperationException.
 */
package common;

import java.util.AbstractList;
import java.util.List;

/** Read-only view of the values one sample type holds in a SampleMultimap. */
public class ValueList extends AbstractList<Long> {
    public final SampleMultimap multimap;
    public final Object key;
    public final List<Long> values;
    public final ValueList ancestor;

    public ValueList(SampleMultimap multimap, Object key, List<Long> values, ValueList ancestor) {
        this.multimap = multimap;
        this.key = key;
        this.values = values;
        this.ancestor = ancestor;
    }

    @Override
    public Long get(int index) {
        // Index checks are left to the backing list, so an index outside 0 to size-1 fails as that
        // list fails.
        return values.get(index);
    }

    @Override
    public int size() {
        return values.size();
    }
}
