package loader;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * Starts contact initialization on its executor: checks whether the app may read contacts.
 */
public final class ContactInitializer {
    public final Executor executor;
    /** The started check; null until initialize has been given a context. */
    public FutureTask<Boolean> initResult;
    /** Set once the result has been delivered on the main thread. */
    public volatile boolean ready;

    public ContactInitializer(Executor executor) {
        this.executor = executor;
    }

    /** Starts initialization once; without a context nothing starts. */
    public void initialize(Context context) {
        // Returns early once a check exists, or when there is no context.
        if (initResult != null || context == null) {
            return;
        }
        // Runs on executor, not the caller's thread; true only when READ_CONTACTS is granted.
        initResult = new FutureTask<>(() -> context.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED);
        // A failure in the check is kept in initResult and rethrown by get.
        executor.execute(initResult);
    }
}
