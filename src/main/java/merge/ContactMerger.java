package merge;

import internal.LifecycleHolder;

import processing.SessionState;

import java.util.Map;

/** Merges two holders and their session states into an entry (LatchedRunnable's default kind). */
public interface ContactMerger {
    /**
     * entry is a raw Map.Entry; implementations cast its key and value.
     */
    void merge(LifecycleHolder first, LifecycleHolder second, SessionState firstState, SessionState secondState, Map.Entry entry);
}
