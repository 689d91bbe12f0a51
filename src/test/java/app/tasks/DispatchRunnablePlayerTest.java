/*
 * Exercises DispatchRunnable kinds that act on a player. Kind 22 applies a PlaybackUpdate to
 * PlayerImpl, and kinds 25 and 26 report events through the player's analytics listeners. The
 * player starts on timeline "a", period A and position 0. Each test checks which snapshot is kept,
 * the discontinuity fields and the events that are recorded.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import app.version.VersionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import player.EventNotifier;
import player.MediaItemHolder;
import player.PlaybackSnapshot;
import player.PlaybackUpdate;
import player.PlayerHolder;
import player.PlayerImpl;
import player.StateLock;
import player.TimelineWrapper;

import source.PeriodId;

import timeline.MediaTimeline;

import video.RenderEvent;
import video.RenderView;
import video.RendererState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnablePlayerTest {
    List<Object> events = new ArrayList<>();
    PeriodId periodA = new PeriodId("a", -1);
    PeriodId periodB = new PeriodId("b", -1);
    PlayerImpl player =
            new PlayerImpl(new PlaybackSnapshot(new MediaTimeline("a", 0), periodA, 0, 9));

    /**
     * Listeners record each event as "flag:code". The update carries the given ack count and
     * reason 2, which updateHeldWhileAcksPending sees stored.
     */
    PlaybackSnapshot dispatchUpdate(int acks, MediaTimeline timeline, PeriodId id, long position) {
        player.listeners.all.add((flag, event) -> events.add(flag + ":" + event.code));
        PlaybackSnapshot snapshot = new PlaybackSnapshot(timeline, id, position, 0);
        new DispatchRunnable(player, new PlaybackUpdate(snapshot, acks, true, 2), 22).run();
        return snapshot;
    }

    @Test
    public void updateApplied() {
        // One pending ack and one ack in the update bring the count to zero, so the update is
        // applied: the wrapped timeline reaches the holder unwrapped, and listeners get flag 11
        // with code 2. The discontinuity position 7_000_000 equals the timeline's 5_000_000 plus
        // the 2_000_000 position.
        player.pendingOperationAcks = 1;
        MediaItemHolder holder = new MediaItemHolder();
        player.mediaSourceHolders.add(holder);
        MediaTimeline timeline = new MediaTimeline("b", 5_000_000);
        PlaybackSnapshot snapshot =
                dispatchUpdate(1, new TimelineWrapper(timeline), periodB, 2_000_000);
        assertSame(timeline, holder.timeline);
        assertSame(snapshot, player.playbackInfo);
        assertEquals("[11:2]", events.toString());
        assertEquals(7_000_000, player.discontinuityPositionUs);
        assertFalse(player.hasPendingDiscontinuity);
    }

    @Test
    public void updateHeldWhileAcksPending() {
        // The update brings one ack while two are pending, so the snapshot is held back and only
        // the discontinuity and its reason are remembered.
        player.pendingOperationAcks = 2;
        PlaybackSnapshot old = player.playbackInfo;
        dispatchUpdate(1, new MediaTimeline(), periodB, 0);
        assertSame(old, player.playbackInfo);
        assertTrue(player.hasPendingDiscontinuity);
        assertEquals(2, player.pendingDiscontinuityReason);
        assertTrue(events.isEmpty());
    }

    @Test
    public void emptiedTimelineResetsMasking() {
        // An empty timeline resets masking to index -1 and position 0, and the discontinuity
        // position is then just the snapshot's 4.
        player.maskingWindowIndex = 3;
        player.maskingPositionMs = 500;
        dispatchUpdate(0, new MediaTimeline(), periodB, 4);
        assertEquals(-1, player.maskingWindowIndex);
        assertEquals(0, player.maskingPositionMs);
        assertEquals(4, player.discontinuityPositionUs);
        assertEquals("[11:2]", events.toString());
    }

    @Test
    public void discontinuityDroppedAtRequestedPosition() {
        // The update has the same period and position 9 as the current snapshot, so the snapshot
        // is replaced but no discontinuity or event follows.
        PlaybackSnapshot snapshot = dispatchUpdate(0, new MediaTimeline(), periodA, 9);
        assertSame(snapshot, player.playbackInfo);
        assertFalse(player.hasPendingDiscontinuity);
        assertTrue(events.isEmpty());
    }

    RendererState state(Handler handler) {
        player.analytics.listeners.add(
                (batch, id, event) -> events.addAll(Arrays.asList(id, batch.periodId, event)));
        return new RendererState(new PlayerHolder(player), handler);
    }

    @Test
    public void failureReportedOnReadingPeriod() {
        player.analytics.periodQueue.playingPeriodId = periodA;
        player.analytics.periodQueue.readingPeriodId = periodB;
        // Kind 25 reports event 1013 against the reading period B rather than the playing one,
        // with a notifier of code 27.
        new DispatchRunnable(state(null), new StateLock(), 25).run();
        assertEquals(Arrays.asList(1013, periodB), events.subList(0, 2));
        assertEquals(27, ((EventNotifier) events.get(2)).code);
    }

    @Test
    public void renderEventPostedOnHandler() {
        player.analytics.periodQueue.playingPeriodId = periodA;
        RenderEvent event = new RenderEvent();
        // A state with no handler records nothing. With the main-looper handler the event is
        // posted, and it reaches listeners as id 2 on the playing period only once the looper
        // idles.
        new DispatchRunnable(new VersionStore(new RenderView(state(null))), event, 26).run();
        Handler handler = new Handler(Looper.getMainLooper());
        RendererState mainState = new RendererState(new PlayerHolder(player), handler);
        new DispatchRunnable(new VersionStore(new RenderView(mainState)), event, 26).run();
        assertTrue(events.isEmpty());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(2, periodA, event), events);
    }
}
