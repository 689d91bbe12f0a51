package common;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The samples of one key: recorded values per sample type, types in insertion order. */
public final class SampleMultimap {
    /**
     * LinkedHashMap keeps sample types in first-insertion order; putting a type again keeps its
     * place.
     */
    public final Map<SampleType, List<Long>> valuesByKey = new LinkedHashMap<>();

    /** A live view of every sample type in this multimap, whether or not its list holds values. */
    public KeyView keys() {
        return new KeyView(this);
    }
}
