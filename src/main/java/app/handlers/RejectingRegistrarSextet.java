/*
 * Singleton handler whose static initializer, run once when the class is initialized, registers
 * six DEFAULT-mode HandlerRegistration entries under the Registrar class key. The handle method
 * rejects every value it receives.
 */
package app.handlers;

import common.Utils;
import handling.Handler;
import mapping.Entries;

public final class RejectingRegistrarSextet implements Handler {
    public static final RejectingRegistrarSextet INSTANCE = new RejectingRegistrarSextet();

    // Every value passed in is rejected with an exception.
    @Override public final void handle(Object value, Object context) { throw Utils.unsupported(value); }
    static {
        // The six registrations run in textual order, numbers 1 through 6. Because static
        // initializers execute top to bottom, INSTANCE is already assigned before the first of
        // them runs.
        Utils.register(Entries.of(Registrar.class, new HandlerRegistration(1, RegistrationMode.DEFAULT)));
        Utils.register(Entries.of(Registrar.class, new HandlerRegistration(2, RegistrationMode.DEFAULT)));
        Utils.register(Entries.of(Registrar.class, new HandlerRegistration(3, RegistrationMode.DEFAULT)));
        Utils.register(Entries.of(Registrar.class, new HandlerRegistration(4, RegistrationMode.DEFAULT)));
        Utils.register(Entries.of(Registrar.class, new HandlerRegistration(5, RegistrationMode.DEFAULT)));
        Utils.register(Entries.of(Registrar.class, new HandlerRegistration(6, RegistrationMode.DEFAULT)));
    }
}
