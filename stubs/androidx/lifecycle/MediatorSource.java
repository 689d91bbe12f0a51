// Stand-in for androidx.lifecycle's mediator source wrapper: the served MediatorLiveData keeps its own private.
package androidx.lifecycle;

/** Watches source liveData and forwards each new value once to observer. */
public class MediatorSource implements Observer {
    public final LiveData liveData;
    public final Observer observer;
    /** Version of liveData last forwarded. */
    public int version = LiveData.START_VERSION;

    public MediatorSource(LiveData source, Observer observer) {
        this.liveData = source;
        this.observer = observer;
    }

    public void plug() {
        liveData.observeForever(this);
    }

    public void unplug() {
        liveData.removeObserver(this);
    }

    @Override
    public void onChanged(Object value) {
        if (version != liveData.getVersion()) {
            version = liveData.getVersion();
            observer.onChanged(value);
        }
    }
}
