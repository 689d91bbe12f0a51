package livedata;

import androidx.lifecycle.C_2;
import androidx.lifecycle.D_2;
import collections.LiveDataMap;
import collections.MapEntryNode;

/** A value holder fed by other holders: its sources are watched only while it has observers. */
public class LiveDataHost extends D_2 {
    /** Source holder to its C_2 wrapper. */
    public final LiveDataMap sources = new LiveDataMap();

    @Override
    protected void onActive() {
        for (MapEntryNode node = sources.start; node != null; node = node.next) {
            ((C_2) node.value).plug();
        }
    }

    @Override
    protected void onInactive() {
        for (MapEntryNode node = sources.start; node != null; node = node.next) {
            ((C_2) node.value).unplug();
        }
    }
}
