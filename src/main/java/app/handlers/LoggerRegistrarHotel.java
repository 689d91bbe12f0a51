/*
 * Binds five default-policy registrations to Registration.class during class initialization and
 * registers them in the order 1, 2, 4, 5, 6; the handler never returns normally.
 */
package app.handlers;

import callbacks.Handler;
import registry.Registry;
import binding.Bindings;

public final class LoggerRegistrarHotel implements Handler {
   /**
    * Created before the registrations run, because the field precedes the static block in source
    * order.
    */
   public static final LoggerRegistrarHotel INSTANCE = new LoggerRegistrarHotel();

   static {
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(1, RegistrationPolicy.DEFAULT)));
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(2, RegistrationPolicy.DEFAULT)));
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(4, RegistrationPolicy.DEFAULT)));
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(5, RegistrationPolicy.DEFAULT)));
      Registry.register(Bindings.bind(Registration.class, new HandlerRegistration(6, RegistrationPolicy.DEFAULT)));
   }

   /**
    * Throws the registry-built exception for value.
    */
   @Override
   public final void handle(Object value, Object output) {
      throw Registry.createException(value);
   }
}
