/*
 * Registers a single binding, number 1 in the default scope, for RegisteredType at class
 * initialization, and provides a singleton handler whose invoke always throws.
 */
package common;

import binding.BindingRegistry;
import handler.BindingHandler;

public final class TypeBinderOne implements BindingHandler {

    public static final TypeBinderOne INSTANCE = new TypeBinderOne();

    @Override
    public final void invoke(Object type, Object constructor) {
        // Throws what BindingRegistry.unsupported builds for type; constructor is ignored.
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
