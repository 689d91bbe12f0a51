package common;

import binding.BindingRegistry;
import handler.BindingHandler;

/**
 * Handler whose invoke always throws. Class initialization registers entries 1 to 6 for
 * RegisteredType.
 */
public final class TypeBinderSix implements BindingHandler {

    public static final TypeBinderSix INSTANCE = new TypeBinderSix();

    @Override
    public final void invoke(Object type, Object constructor) {
        // Each call throws the exception built by BindingRegistry.unsupported for type.
        throw BindingRegistry.unsupported(type);
    }

    static {
        // Entries are bound and registered in ascending order with the default scope. Only the
        // number differs between steps, so a new entry takes number 7.
        Class<RegisteredType> klass = RegisteredType.class;
        BindingScope scope = BindingScope.DEFAULT;
        BindingEntry binding = new BindingEntry(1, scope);
        var registry = BindingRegistry.bind(klass, binding);
        BindingRegistry.register(registry);
        klass = RegisteredType.class;
        scope = BindingScope.DEFAULT;
        binding = new BindingEntry(2, scope);
        registry = BindingRegistry.bind(klass, binding);
        BindingRegistry.register(registry);
        klass = RegisteredType.class;
        scope = BindingScope.DEFAULT;
        binding = new BindingEntry(3, scope);
        registry = BindingRegistry.bind(klass, binding);
        BindingRegistry.register(registry);
        klass = RegisteredType.class;
        scope = BindingScope.DEFAULT;
        binding = new BindingEntry(4, scope);
        registry = BindingRegistry.bind(klass, binding);
        BindingRegistry.register(registry);
        klass = RegisteredType.class;
        scope = BindingScope.DEFAULT;
        binding = new BindingEntry(5, scope);
        registry = BindingRegistry.bind(klass, binding);
        BindingRegistry.register(registry);
        klass = RegisteredType.class;
        scope = BindingScope.DEFAULT;
        binding = new BindingEntry(6, scope);
        registry = BindingRegistry.bind(klass, binding);
        BindingRegistry.register(registry);
    }
}
