package common;

import android.content.Context;

/** The Context the library works with, set by the library's caller. */
public final class AppContext {
    /**
     * Must be set before ContactResolver.load; a null context throws NullPointerException there.
     */
    public static Context context;

    private AppContext() {}
}
