// Stand-in for androidx.lifecycle.LiveData in the obfuscated form the library calls: no served package has this class.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/** A value holder whose observers get every value it is set to. */
public class B_2 {
    /** Version before any value is set. */
    public static final int START_VERSION = -1;

    public final List<E_2> observers = new ArrayList<>();
    /** Number of observers currently watching. */
    public int activeCount;
    public Object value;
    public int version = START_VERSION;

    /** Observes for good: the observer gets the current value, if any, and every later one. */
    public void f(E_2 observer) {
        if (observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        int versionBeforeActive = version;
        if (++activeCount == 1) {
            onActive();
        }
        // A value set while the sources were plugged in has reached the observer already.
        if (version != START_VERSION && version == versionBeforeActive) {
            observer.onChanged(value);
        }
    }

    /** Stops an observer added with f. */
    public void j(E_2 observer) {
        if (observers.remove(observer) && --activeCount == 0) {
            onInactive();
        }
    }

    protected void setValue(Object value) {
        version++;
        this.value = value;
        for (E_2 observer : new ArrayList<>(observers)) {
            observer.onChanged(value);
        }
    }

    /** Called when the first observer arrives. */
    protected void onActive() {
    }

    /** Called when the last observer leaves. */
    protected void onInactive() {
    }
}
