package common;

import java.util.List;
import java.util.RandomAccess;

/** A ValueList over values that allow fast access by index. */
public final class RandomAccessValueList extends ValueList implements RandomAccess {
    /**
     * Adds only the RandomAccess marker; get still goes through values, whatever list that is.
     */
    public RandomAccessValueList(SampleMultimap multimap, Object key, List<Long> values, ValueList ancestor) {
        super(multimap, key, values, ancestor);
    }
}
