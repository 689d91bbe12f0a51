/*
 * Registers a single binding, number 1 in the default scope, for RegisteredType when the class
 * initializes, and provides a singleton handler whose invoke always throws.
 */
package common;

import binding.BindingRegistry;
import handler.BindingHandler;

public final class TypeBinderUnit implements BindingHandler {

    public static final TypeBinderUnit INSTANCE = new TypeBinderUnit();

    @Override
    public final void invoke(Object type, Object constructor) {
        // Throws the exception from BindingRegistry.unsupported for type; constructor is not
        // consulted.
        throw BindingRegistry.unsupported(type);
    }

    static {
        Class<RegisteredType> klass = RegisteredType.class;
        BindingScope scope = BindingScope.DEFAULT;
        BindingEntry entry = new BindingEntry(1, scope);
        var binding = BindingRegistry.bind(klass, entry);
        BindingRegistry.register(binding);
    }
}
