package providers;

import inject.ValueProvider;

import java.util.ArrayList;
import java.util.List;

/** Values from providers; while values is null, providers wait in pending. */
public class ListProvider {
    /**
     * A null list means no values yet, which is not the same as an empty list.
     */
    public List<Object> values;
    public final List<ValueProvider> pending = new ArrayList<>();
}
