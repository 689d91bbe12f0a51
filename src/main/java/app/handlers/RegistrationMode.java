package app.handlers;

/** Mode of a RejectingRegistrar's HandlerRegistration. */
public enum RegistrationMode {
    /**
     * The only mode, so every registration with a mode holds it.
     */
    DEFAULT
}
