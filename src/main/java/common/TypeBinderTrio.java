/*
 * Registers three bindings, numbered 1 through 3 in the default scope, for RegisteredType during
 * class initialization, and provides a singleton handler whose invoke always throws.
 */
package common;

import binding.BindingRegistry;
import handler.BindingHandler;

public final class TypeBinderTrio implements BindingHandler {

    public static final TypeBinderTrio INSTANCE = new TypeBinderTrio();

    @Override
    public final void invoke(Object type, Object constructor) {
        // Throws whatever BindingRegistry.unsupported returns for type, and ignores constructor.
        throw BindingRegistry.unsupported(type);
    }

    static {
        // The class and scope are reused for all three entries, and each is bound and then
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
    }
}
