/*
 * Static wrappers that pass their arguments unchanged to Log.w and Log.d; no instances are made.
 */
package support;

import android.util.Log;

/** Logging through android.util.Log. */
public final class Logger {
    private Logger() {
    }

    public static void warn(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
