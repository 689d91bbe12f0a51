/*
 * Passes registration and exception creation straight through to BindingRegistry.
 */
package registry;

import binding.BindingRegistry;
import common.BindingEntry;

import java.util.Map;

/** LoggerRegistrar's name for BindingRegistry. */
public final class Registry {
    private Registry() {
    }

    public static void register(Map.Entry<Class<?>, BindingEntry> binding) {
        BindingRegistry.register(binding);
    }

    /**
     * Returns the exception without throwing it.
     */
    public static RuntimeException createException(Object value) {
        return BindingRegistry.unsupported(value);
    }
}
