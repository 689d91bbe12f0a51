/*
 * Registers four bindings for RegisteredType, numbered 1 through 4 in the default scope, once at
 * class initialization. It also provides a singleton handler whose invoke always throws.
 */
package common;

import binding.BindingRegistry;
import handler.BindingHandler;

public final class TypeBinderFour implements BindingHandler {

    public static final TypeBinderFour INSTANCE = new TypeBinderFour();

    @Override
    public final void invoke(Object type, Object constructor) {
        // Throws the exception built by BindingRegistry.unsupported for type; constructor plays no
        // part.
        throw BindingRegistry.unsupported(type);
    }

    static {
        // Entries 1 to 4 share this class and scope, and each is bound and then registered in
        // turn.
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
    }
}
