package app.handlers;

/** The type LoggerRegistrar entries are bound to. */
public interface Registration {
}
