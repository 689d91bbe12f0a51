package livedata;

import androidx.lifecycle.MediatorSource;
import androidx.lifecycle.MutableLiveData;
import collections.LiveDataMap;
import collections.MapEntryNode;

/** A value holder fed by other holders: its sources are watched only while it has observers. */
public class LiveDataHost extends MutableLiveData {
    /** Source holder to its MediatorSource wrapper. */
    public final LiveDataMap sources = new LiveDataMap();

    @Override
    protected void onActive() {
        // Plugs sources only while the host is active, so an inactive host observes no source.
        for (MapEntryNode node = sources.start; node != null; node = node.next) {
            ((MediatorSource) node.value).plug();
        }
    }

    @Override
    protected void onInactive() {
        // Mirrors onActive: every source is unplugged when the last active observer goes.
        for (MapEntryNode node = sources.start; node != null; node = node.next) {
            ((MediatorSource) node.value).unplug();
        }
    }
}
