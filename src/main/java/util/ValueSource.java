package util;

/** Supplies its current value on request. */
public interface ValueSource {
    Object current();
}
