package internal;

import androidx.lifecycle.B_2;

/** Information of a LifecycleHolder: the LiveData of its state. */
public final class LifecycleInfo {
    private final B_2 stateData;

    public LifecycleInfo(B_2 stateData) {
        this.stateData = stateData;
    }

    public B_2 getStateData() {
        return stateData;
    }
}
