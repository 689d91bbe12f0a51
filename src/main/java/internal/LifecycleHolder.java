package internal;

import androidx.lifecycle.B_2;

/** Something with a lifecycle whose state is published as LiveData. */
public final class LifecycleHolder {
    private final LifecycleInfo info;

    public LifecycleHolder(B_2 stateData) {
        this.info = new LifecycleInfo(stateData);
    }

    public LifecycleInfo getInfo() {
        return info;
    }
}
