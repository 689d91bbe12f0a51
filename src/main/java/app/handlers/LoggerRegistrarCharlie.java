/*
 * Class initialization registers bindings for HandlerRegistration numbers 1, 2 and 3 with the
 * default policy; the handler itself only throws what the registry produces.
 */
package app.handlers;

import callbacks.Handler;
import registry.Registry;
import binding.Bindings;

public final class LoggerRegistrarCharlie implements Handler {
   public static final LoggerRegistrarCharlie INSTANCE = new LoggerRegistrarCharlie();

   static {
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(1, RegistrationPolicy.DEFAULT)));
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(2, RegistrationPolicy.DEFAULT)));
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(3, RegistrationPolicy.DEFAULT)));
   }

   /**
    * Throws Registry.createException(value); output is not touched.
    */
   @Override
   public final void handle(Object value, Object output) {
      throw Registry.createException(value);
   }
}
