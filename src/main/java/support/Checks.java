package support;

/** Precondition checks. */
public final class Checks {
    private Checks() {
    }

    /** Throws IllegalStateException with message when expression is false. */
    public static void checkState(String message, boolean expression) {
        // message is evaluated even when the check passes, so keep it cheap.
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
