/*
 * Binds three HandlerRegistration objects, numbered 1 to 3 under the default policy, into the
 * registry once, when the class is initialized, and exposes a single handler instance.
 */
package app.handlers;

import callbacks.Handler;
import registry.Registry;
import binding.Bindings;

public final class LoggerRegistrarAlpha implements Handler {
   public static final LoggerRegistrarAlpha INSTANCE = new LoggerRegistrarAlpha();

   static {
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(1, RegistrationPolicy.DEFAULT)));
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(2, RegistrationPolicy.DEFAULT)));
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(3, RegistrationPolicy.DEFAULT)));
   }

   /**
    * Always ends by throwing the exception the registry creates for value.
    */
   @Override
   public final void handle(Object value, Object output) {
      throw Registry.createException(value);
   }
}
