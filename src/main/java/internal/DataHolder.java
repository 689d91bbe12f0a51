package internal;

/** Owns an ObservableData that observers register on. */
public final class DataHolder {
    /**
     * Created once with the holder; getData always returns this same instance.
     */
    private final ObservableData data = new ObservableData();

    public ObservableData getData() {
        return data;
    }
}
