package internal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A value whose registered observers are told each new value. */
public final class ObservableData {
    /**
     * Copy-on-write, so observers added during setValue are not called for that value.
     */
    private final List<DataObserver> observers = new CopyOnWriteArrayList<>();

    public void register(DataObserver observer) {
        observers.add(observer);
    }

    public void setValue(Object value) {
        for (DataObserver observer : observers) {
            observer.onChanged(value);
        }
    }
}
