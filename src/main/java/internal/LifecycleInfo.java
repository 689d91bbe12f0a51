package internal;

import androidx.lifecycle.LiveData;

/** Information of a LifecycleHolder: the LiveData of its state. */
public final class LifecycleInfo {
    private final LiveData stateData;

    /**
     * Holds the LiveData as given; no observer is registered here.
     */
    public LifecycleInfo(LiveData stateData) {
        this.stateData = stateData;
    }

    public LiveData getStateData() {
        return stateData;
    }
}
