/*
 * Builds the type-to-registration map entry through BindingRegistry.bind; the entry is the shape
 * that Utils.register accepts.
 */
package mapping;

import app.handlers.HandlerRegistration;
import binding.BindingRegistry;
import common.BindingEntry;

import java.util.Map;

/** RejectingRegistrar's name for BindingRegistry.bind. */
public final class Entries {
    private Entries() {
    }

    public static Map.Entry<Class<?>, BindingEntry> of(Class<?> type, HandlerRegistration registration) {
        return BindingRegistry.bind(type, registration);
    }
}
