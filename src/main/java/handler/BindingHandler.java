package handler;

/** Called with a bound type and the constructor to build it with. */
public interface BindingHandler {
    /**
     * Both arguments are untyped; the handler casts them to what it expects.
     */
    void invoke(Object type, Object constructor);
}
