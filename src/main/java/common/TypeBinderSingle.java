/*
 * Registers one binding, number 1 in the default scope, for RegisteredType during class
 * initialization, and provides a singleton handler whose invoke always throws.
 */
package common;

import binding.BindingRegistry;
import handler.BindingHandler;

public final class TypeBinderSingle implements BindingHandler {

    public static final TypeBinderSingle INSTANCE = new TypeBinderSingle();

    @Override
    public final void invoke(Object type, Object constructor) {
        // Throws what BindingRegistry.unsupported returns for type; constructor is not used.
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
