/*
 * Registers three bindings for RegisteredType, numbered 1 to 3 in the default scope, when the
 * class initializes. It also provides a singleton handler whose invoke always throws.
 */
package common;

import binding.BindingRegistry;
import handler.BindingHandler;

public final class TypeBinderTriad implements BindingHandler {

    public static final TypeBinderTriad INSTANCE = new TypeBinderTriad();

    @Override
    public final void invoke(Object type, Object constructor) {
        // Throws the exception BindingRegistry.unsupported builds for type; constructor is never
        // read.
        throw BindingRegistry.unsupported(type);
    }

    static {
        // Entries 1 to 3 differ only in number, and each is bound and registered before the next.
        Class<RegisteredType> klass = RegisteredType.class;
        BindingScope scope = BindingScope.DEFAULT;
        BindingEntry entry = new BindingEntry(1, scope);
        var binding = BindingRegistry.bind(klass, entry);
        BindingRegistry.register(binding);
        entry = new BindingEntry(2, scope);
        binding = BindingRegistry.bind(klass, entry);
        BindingRegistry.register(binding);
        entry = new BindingEntry(3, scope);
        binding = BindingRegistry.bind(klass, entry);
        BindingRegistry.register(binding);
    }
}
