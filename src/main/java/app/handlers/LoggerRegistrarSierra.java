/*
 * Five registrations, 1 to 5, each bound to Registration.class with the default policy, are
 * registered in ascending order while the class initializes; handle never completes normally.
 */
package app.handlers;

import callbacks.Handler;
import registry.Registry;
import binding.Bindings;

public final class LoggerRegistrarSierra implements Handler {
   /**
    * Constructed before the static block runs, since it precedes it in source order.
    */
   public static final LoggerRegistrarSierra INSTANCE = new LoggerRegistrarSierra();

   static {
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(1, RegistrationPolicy.DEFAULT)));
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(2, RegistrationPolicy.DEFAULT)));
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(3, RegistrationPolicy.DEFAULT)));
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(4, RegistrationPolicy.DEFAULT)));
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(5, RegistrationPolicy.DEFAULT)));
   }

   /**
    * Throws the registry's exception for value.
    */
   @Override
   public final void handle(Object value, Object output) {
      throw Registry.createException(value);
   }
}
