package cameracore;

/** Receives each new value of an observed state, or the error that ended it. */
public interface StateObserver {
    /**
     * Called for each new value, in the order they come.
     */
    void onNewData(Object value);

    void onError(Throwable t);
}
