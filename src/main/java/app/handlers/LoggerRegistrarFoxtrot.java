/*
 * Class initialization registers one default-policy registration numbered 1; handle always throws
 * the exception the registry makes from its input.
 */
package app.handlers;

import callbacks.Handler;
import registry.Registry;
import binding.Bindings;

public final class LoggerRegistrarFoxtrot implements Handler {
   public static final LoggerRegistrarFoxtrot INSTANCE = new LoggerRegistrarFoxtrot();

   static {
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(1, RegistrationPolicy.DEFAULT)));
   }

   @Override
   public final void handle(Object value, Object output) {
      throw Registry.createException(value);
   }
}
