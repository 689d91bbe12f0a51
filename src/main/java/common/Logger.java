package common;

import android.util.Log;

/** Logging helpers. */
public final class Logger {
    /**
     * Static helpers only; the private constructor stops anyone making instances.
     */
    private Logger() {
    }

    /** Logs an error. */
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
