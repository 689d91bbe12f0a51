package common;

import binding.BindingRegistry;

import java.util.Map;

/** RejectingRegistrar's name for BindingRegistry, plus string joining. */
public final class Utils {
    private Utils() {
    }

    public static void register(Map.Entry<Class<?>, BindingEntry> binding) {
        BindingRegistry.register(binding);
    }

    /**
     * Returns the exception without throwing it; callers must throw it themselves.
     */
    public static RuntimeException unsupported(Object value) {
        return BindingRegistry.unsupported(value);
    }

    /** Appends both strings to the builder and returns its text. */
    public static String concat(StringBuilder builder, String middle, String end) {
        // The appended text also stays in builder.
        return builder.append(middle).append(end).toString();
    }
}
