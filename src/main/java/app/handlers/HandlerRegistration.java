package app.handlers;

import common.BindingEntry;

/** A registration number with its policy, kept as the entry's scope. */
public final class HandlerRegistration extends BindingEntry {

    /**
     * Both constructors store the enum as the entry's scope and keep the number unchanged.
     */
    public HandlerRegistration(int number, RegistrationPolicy policy) {
        super(number, policy);
    }

    public HandlerRegistration(int number, RegistrationMode mode) {
        super(number, mode);
    }
}
