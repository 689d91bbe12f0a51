/*
 * Registers four default-policy HandlerRegistration bindings, numbered 1 to 4, in order during
 * class initialization, so reading INSTANCE or any other static member triggers them once for the
 * class.
 */
package app.handlers;

import callbacks.Handler;
import registry.Registry;
import binding.Bindings;

public final class LoggerRegistrarBravo implements Handler {
   public static final LoggerRegistrarBravo INSTANCE = new LoggerRegistrarBravo();

   static {
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(1, RegistrationPolicy.DEFAULT)));
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(2, RegistrationPolicy.DEFAULT)));
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(3, RegistrationPolicy.DEFAULT)));
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(4, RegistrationPolicy.DEFAULT)));
   }

   /**
    * Never completes normally; it throws the exception Registry builds from value.
    */
   @Override
   public final void handle(Object value, Object output) {
      throw Registry.createException(value);
   }
}
