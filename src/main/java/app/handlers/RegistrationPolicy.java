package app.handlers;

/** Policy of a LoggerRegistrar's HandlerRegistration. */
public enum RegistrationPolicy {
    /**
     * The only policy, so every registration with a policy holds it.
     */
    DEFAULT
}
