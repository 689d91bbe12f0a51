package util;

/** State assertions. */
public final class StateChecks {
    /** Throws IllegalStateException when condition is false. */
    public static void require(boolean condition) {
        if (!condition) {
            // Has no message; use Checks.checkState when a message is needed.
            throw new IllegalStateException();
        }
    }
}
