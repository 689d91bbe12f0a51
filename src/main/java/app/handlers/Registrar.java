package app.handlers;

/** The type RejectingRegistrar entries are bound to. */
public interface Registrar {
}
