/*
 * Offers two null checks: a named one that delegates to Preconditions for its message, and a bare
 * one that throws with no message.
 */
package checks;

/** Null checks that throw NullPointerException. */
public final class NullChecks {
    private NullChecks() {}

    public static void checkParameterNotNull(Object value, String name) {
        Preconditions.checkNotNull(value, name);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
