/*
 * Singleton handler whose static initializer, run once when the class is initialized, registers
 * two DEFAULT-mode HandlerRegistration entries, numbered 1 and 2, under the Registrar class key.
 */
package app.handlers;

import common.Utils;
import handling.Handler;
import mapping.Entries;

public final class RejectingRegistrarPairF implements Handler {
    public static final RejectingRegistrarPairF INSTANCE = new RejectingRegistrarPairF();

    // Every value passed in is rejected with an exception.
    @Override public final void handle(Object value, Object context) { throw Utils.unsupported(value); }
    static {
        // Static initializers run in textual order, so INSTANCE already exists when these
        // registrations run.
        Utils.register(Entries.of(Registrar.class, new HandlerRegistration(1, RegistrationMode.DEFAULT)));
        Utils.register(Entries.of(Registrar.class, new HandlerRegistration(2, RegistrationMode.DEFAULT)));
    }
}
