/*
 * Narrows BindingRegistry.bind to HandlerRegistration entries; the returned pair is not stored
 * until it is passed to BindingRegistry.register.
 */
package binding;

import app.handlers.HandlerRegistration;
import common.BindingEntry;

import java.util.Map;

/** LoggerRegistrar's name for BindingRegistry.bind. */
public final class Bindings {
    private Bindings() {
    }

    public static Map.Entry<Class<?>, BindingEntry> bind(Class<?> type, HandlerRegistration registration) {
        return BindingRegistry.bind(type, registration);
    }
}
