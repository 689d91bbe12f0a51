/*
 * Registers five bindings for RegisteredType, numbered 1 through 5 in the default scope, when the
 * class is first initialized. It also provides a singleton handler whose invoke always throws.
 */
package common;

import binding.BindingRegistry;
import handler.BindingHandler;

public final class TypeBinderQuint implements BindingHandler {

    public static final TypeBinderQuint INSTANCE = new TypeBinderQuint();

    @Override
    public final void invoke(Object type, Object constructor) {
        // Throws the exception that BindingRegistry.unsupported returns for type, without reading
        // constructor.
        throw BindingRegistry.unsupported(type);
    }

    static {
        // The five entries differ only in their number; each is bound to this class and registered
        // before the next.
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
