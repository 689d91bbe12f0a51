/*
 * Seven default-policy registrations, numbered 1 through 7, are bound to Registration.class and
 * registered in ascending order during class initialization, which runs once, on first use of the
 * class such as reading INSTANCE.
 */
package app.handlers;

import callbacks.Handler;
import registry.Registry;
import binding.Bindings;

public final class LoggerRegistrarWhiskey implements Handler {
   /**
    * Assigned before the registrations run, because the field and the static block initialize in
    * source order.
    */
   public static final LoggerRegistrarWhiskey INSTANCE = new LoggerRegistrarWhiskey();

   static {
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(1, RegistrationPolicy.DEFAULT)));
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(2, RegistrationPolicy.DEFAULT)));
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(3, RegistrationPolicy.DEFAULT)));
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(4, RegistrationPolicy.DEFAULT)));
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(5, RegistrationPolicy.DEFAULT)));
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(6, RegistrationPolicy.DEFAULT)));
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(7, RegistrationPolicy.DEFAULT)));
   }

   /**
    * Never returns normally; it throws the exception the registry builds from value.
    */
   @Override
   public final void handle(Object value, Object output) {
      throw Registry.createException(value);
   }
}
