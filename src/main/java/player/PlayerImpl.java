package player;

import analytics.EventDispatcher;
import java.util.ArrayList;
import java.util.List;
import timeline.TimelinePeriod;

/** Application-side player state, updated from the playback thread. */
public final class PlayerImpl {
    /** Listener event flag for a position discontinuity. */
    public static final int EVENT_POSITION_DISCONTINUITY = 11;

    public final EventDispatcher analytics = new EventDispatcher();
    public final ListenerSet listeners = new ListenerSet();
    public final List<MediaItemHolder> mediaSourceHolders = new ArrayList<>();
    public final TimelinePeriod period = new TimelinePeriod();
    public PlaybackSnapshot playbackInfo;
    public int pendingOperationAcks;
    public boolean hasPendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int maskingWindowIndex;
    public long maskingPositionMs;
    public Object videoOutput;
    /** Position, in us, reported with the last position discontinuity. */
    public long discontinuityPositionUs;

    public PlayerImpl(PlaybackSnapshot playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    /** Applies the new playback info and tells the listeners about a position discontinuity. */
    public void updatePlaybackInfo(PlaybackSnapshot info, int timelineChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityPositionUs, int oldMaskingWindowIndex, boolean repeatCurrentItem) {
        // Assigned before any listener runs, so listeners already see the new playback info.
        playbackInfo = info;
        if (positionDiscontinuity) {
            // Stored before the event is sent, so listeners can read the position from the player.
            this.discontinuityPositionUs = discontinuityPositionUs;
            // Only a position discontinuity notifies listeners, synchronously on this thread and
            // in registration order.
            listeners.sendEvent(EVENT_POSITION_DISCONTINUITY, new EventNotifier(discontinuityReason));
        }
    }

    /** Receives the player's events. */
    public interface Listener {
        void onEvent(int eventFlag, EventNotifier event);
    }

    /** The player's listeners. */
    public static final class ListenerSet {
        public final List<Listener> all = new ArrayList<>();

        public void sendEvent(int eventFlag, EventNotifier event) {
            // Listeners must not add or remove listeners during an event, or the ArrayList
            // iterator throws ConcurrentModificationException.
            for (Listener listener : all) {
                listener.onEvent(eventFlag, event);
            }
        }
    }
}
