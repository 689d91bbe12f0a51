package listeners;

import init.InitHolder;

/** Told when contact initialization is complete. */
public interface ContactListener {
    /**
     * Called after completion, so holder.contactsReadable is expected to be non-null here.
     */
    void onInitializationComplete(InitHolder holder, long stamp);
}
