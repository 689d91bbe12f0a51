package threads;

import android.os.StrictMode;

/** Settings applied to a thread before it runs its work: a priority and an optional StrictMode policy. */
public class ThreadConfig {
    public final int priority;
    /**
     * Null means no StrictMode policy is set for the thread.
     */
    public final StrictMode.ThreadPolicy threadPolicy;

    public ThreadConfig(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
