package common;

/** The type TypeBinder entries are bound to. */
public interface RegisteredType {
}
