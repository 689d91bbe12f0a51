/*
 * Registers five bindings for RegisteredType, numbered 1 through 5 in the default scope, during
 * class initialization. It also provides a singleton handler whose invoke always throws.
 */
package common;

import binding.BindingRegistry;
import handler.BindingHandler;

public final class TypeBinderFive implements BindingHandler {

    public static final TypeBinderFive INSTANCE = new TypeBinderFive();

    @Override
    public final void invoke(Object type, Object constructor) {
        // Throws whatever BindingRegistry.unsupported returns for type; constructor is never read.
        throw BindingRegistry.unsupported(type);
    }

    static {
        // The class and scope are the same for all five entries, and each one is bound and then
        // registered in ascending order.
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
        entry = new BindingEntry(4, scope);
        binding = BindingRegistry.bind(klass, entry);
        BindingRegistry.register(binding);
        entry = new BindingEntry(5, scope);
        binding = BindingRegistry.bind(klass, entry);
        BindingRegistry.register(binding);
    }
}
