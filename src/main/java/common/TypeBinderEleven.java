/*
 * Registers eleven bindings for RegisteredType, numbered 1 through 11 in the default scope, when
 * the class is initialized. It also provides a singleton handler whose invoke always throws. Class
 * initialization runs once, for example on the first read of INSTANCE. Static initializers run in
 * text order, so INSTANCE is assigned before the bindings are registered.
 */
package common;

import binding.BindingRegistry;
import handler.BindingHandler;

public final class TypeBinderEleven implements BindingHandler {

    /**
     * The shared handler instance; the class holds no other state.
     */
    public static final TypeBinderEleven INSTANCE = new TypeBinderEleven();

    @Override
    public final void invoke(Object type, Object constructor) {
        // Throws the exception that BindingRegistry.unsupported builds for type, and constructor
        // is ignored.
        throw BindingRegistry.unsupported(type);
    }

    static {
        // All eleven entries share this class and scope; only the number changes, rising from 1 to
        // 11.
        Class<RegisteredType> klass = RegisteredType.class;
        BindingScope scope = BindingScope.DEFAULT;
        BindingEntry entry = new BindingEntry(1, scope);
        // Each entry is bound and then registered before the next entry is created.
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
        entry = new BindingEntry(7, scope);
        binding = BindingRegistry.bind(klass, entry);
        BindingRegistry.register(binding);
        entry = new BindingEntry(8, scope);
        binding = BindingRegistry.bind(klass, entry);
        BindingRegistry.register(binding);
        entry = new BindingEntry(9, scope);
        binding = BindingRegistry.bind(klass, entry);
        BindingRegistry.register(binding);
        entry = new BindingEntry(10, scope);
        binding = BindingRegistry.bind(klass, entry);
        BindingRegistry.register(binding);
        entry = new BindingEntry(11, scope);
        binding = BindingRegistry.bind(klass, entry);
        BindingRegistry.register(binding);
    }
}
