/*
 * Singleton handler whose static initializer, run once when the class is initialized, registers a
 * single DEFAULT-mode HandlerRegistration numbered 1 under the Registrar class key.
 */
package app.handlers;

import common.Utils;
import handling.Handler;
import mapping.Entries;

public final class RejectingRegistrarSingle implements Handler {
    public static final RejectingRegistrarSingle INSTANCE = new RejectingRegistrarSingle();

    // Every value passed in is rejected with an exception.
    @Override public final void handle(Object value, Object context) { throw Utils.unsupported(value); }
    static {
        Utils.register(Entries.of(Registrar.class, new HandlerRegistration(1, RegistrationMode.DEFAULT)));
    }
}
