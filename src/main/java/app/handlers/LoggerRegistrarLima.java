/*
 * Two default-policy registrations, numbered 1 and 2, enter the registry during class
 * initialization; the single shared handler instance never completes a call normally.
 */
package app.handlers;

import callbacks.Handler;
import registry.Registry;
import binding.Bindings;

public final class LoggerRegistrarLima implements Handler {
   public static final LoggerRegistrarLima INSTANCE = new LoggerRegistrarLima();

   static {
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(1, RegistrationPolicy.DEFAULT)));
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(2, RegistrationPolicy.DEFAULT)));
   }

   /**
    * The exception thrown is built by the registry from value.
    */
   @Override
   public final void handle(Object value, Object output) {
      throw Registry.createException(value);
   }
}
