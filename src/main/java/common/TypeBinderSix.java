/*
 * Registers six bindings for RegisteredType, numbered 1 through 6 in the default scope, once
 * during class initialization. It also provides a singleton handler whose invoke always throws.
 */
package common;

import binding.BindingRegistry;
import handler.BindingHandler;

public final class TypeBinderSix implements BindingHandler {

    public static final TypeBinderSix INSTANCE = new TypeBinderSix();

    @Override
    public final void invoke(Object type, Object constructor) {
        // Throws the exception that BindingRegistry.unsupported builds for type, and ignores
        // constructor.
        throw BindingRegistry.unsupported(type);
    }

    static {
        // All six entries use this class and the default scope. Each is bound and then registered,
        // in ascending number order.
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
        entry = new BindingEntry(6, scope);
        binding = BindingRegistry.bind(klass, entry);
        BindingRegistry.register(binding);
    }
}
