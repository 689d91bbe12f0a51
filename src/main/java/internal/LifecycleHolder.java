package internal;

import androidx.lifecycle.LiveData;

/** Something with a lifecycle whose state is published as LiveData. */
public final class LifecycleHolder {
    private final LifecycleInfo info;

    /**
     * Wraps stateData in a LifecycleInfo once; getInfo returns that same object.
     */
    public LifecycleHolder(LiveData stateData) {
        this.info = new LifecycleInfo(stateData);
    }

    public LifecycleInfo getInfo() {
        return info;
    }
}
