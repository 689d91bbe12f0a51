package internal;

/** Told each new value of the ObservableData it is registered on. */
public interface DataObserver {
    /**
     * Runs on the thread that calls setValue, once per value set.
     */
    void onChanged(Object value);
}
