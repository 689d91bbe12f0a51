package binding;

import common.BindingEntry;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one registry every registrar fills (Registry, Utils, Bindings and Entries hand on to it):
 * each class bound to a numbered entry, in registration order.
 */
public final class BindingRegistry {
    /**
     * Copy-on-write, so register may run while another thread reads the bindings; each reader sees
     * a snapshot.
     */
    private static final List<Map.Entry<Class<?>, BindingEntry>> BINDINGS = new CopyOnWriteArrayList<>();

    private BindingRegistry() {
    }

    /** Pairs a class with an entry; register adds the pair to the registry. */
    public static Map.Entry<Class<?>, BindingEntry> bind(Class<?> type, BindingEntry entry) {
        // The pair is immutable (setValue throws), and it is not registered until passed to
        // register.
        return new AbstractMap.SimpleImmutableEntry<>(type, entry);
    }

    public static void register(Map.Entry<Class<?>, BindingEntry> binding) {
        // Duplicates are kept; nothing checks for an earlier binding of the same class.
        BINDINGS.add(binding);
    }

    /** Every binding registered so far, oldest first. */
    public static List<Map.Entry<Class<?>, BindingEntry>> bindings() {
        // A read-only but live view: later registrations show up in it.
        return Collections.unmodifiableList(BINDINGS);
    }

    /** The exception a registrar throws for a value it does not handle. */
    public static RuntimeException unsupported(Object value) {
        // Returns the exception; the caller must throw it.
        return new UnsupportedOperationException("Unsupported value: " + value);
    }
}
