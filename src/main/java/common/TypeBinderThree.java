/*
 * Registers three bindings for RegisteredType, numbered 1 through 3 in the default scope, at class
 * initialization, and provides a singleton handler whose invoke always throws.
 */
package common;

import binding.BindingRegistry;
import handler.BindingHandler;

public final class TypeBinderThree implements BindingHandler {

    public static final TypeBinderThree INSTANCE = new TypeBinderThree();

    @Override
    public final void invoke(Object type, Object constructor) {
        // Throws what BindingRegistry.unsupported returns for type; constructor is unused.
        throw BindingRegistry.unsupported(type);
    }

    static {
        // The three entries share the class and scope, and each is bound then registered in turn.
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
