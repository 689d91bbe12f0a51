package app.tasks;

import static org.junit.Assert.*;

import android.os.Handler;
import android.os.Looper;

import app.version.VersionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import player.*;

import source.PeriodId;

import timeline.MediaTimeline;

import video.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnablePlayerTest {
    List<Object> ev = new ArrayList<>();
    PeriodId a = new PeriodId("a", -1), b = new PeriodId("b", -1);
    PlayerImpl p = new PlayerImpl(new PlaybackSnapshot(new MediaTimeline("a", 0), a, 0, 9));

    PlaybackSnapshot run22(int acks, MediaTimeline t, PeriodId id, long pos) {
        p.listeners.all.add((f, e) -> ev.add(f + ":" + e.code));
        PlaybackSnapshot s = new PlaybackSnapshot(t, id, pos, 0);
        new DispatchRunnable(p, new PlaybackUpdate(s, acks, true, 2), 22).run();
        return s;
    }

    @Test
    public void k22Applies() {
        p.pendingOperationAcks = 1;
        MediaItemHolder h = new MediaItemHolder();
        p.mediaSourceHolders.add(h);
        MediaTimeline c = new MediaTimeline("b", 5_000_000);
        PlaybackSnapshot s = run22(1, new TimelineWrapper(c), b, 2_000_000);
        assertSame(c, h.timeline);
        assertSame(s, p.playbackInfo);
        assertEquals("[11:2]", ev.toString());
        assertEquals(7_000_000, p.discontinuityPositionUs);
        assertFalse(p.hasPendingDiscontinuity);
    }

    @Test
    public void k22AcksPending() {
        p.pendingOperationAcks = 2;
        PlaybackSnapshot old = p.playbackInfo;
        run22(1, new MediaTimeline(), b, 0);
        assertSame(old, p.playbackInfo);
        assertTrue(p.hasPendingDiscontinuity);
        assertEquals(2, p.pendingDiscontinuityReason);
        assertTrue(ev.isEmpty());
    }

    @Test
    public void k22Emptied() {
        p.maskingWindowIndex = 3;
        p.maskingPositionMs = 500;
        run22(0, new MediaTimeline(), b, 4);
        assertEquals(-1, p.maskingWindowIndex);
        assertEquals(0, p.maskingPositionMs);
        assertEquals(4, p.discontinuityPositionUs);
        assertEquals("[11:2]", ev.toString());
    }

    @Test
    public void k22Dropped() {
        PlaybackSnapshot s = run22(0, new MediaTimeline(), a, 9);
        assertSame(s, p.playbackInfo);
        assertFalse(p.hasPendingDiscontinuity);
        assertTrue(ev.isEmpty());
    }

    RendererState st(Handler h) {
        p.analytics.listeners.add((bt, id, e) -> ev.addAll(Arrays.asList(id, bt.periodId, e)));
        return new RendererState(new PlayerHolder(p), h);
    }

    @Test
    public void k25() {
        p.analytics.periodQueue.playingPeriodId = a;
        p.analytics.periodQueue.readingPeriodId = b;
        new DispatchRunnable(st(null), new StateLock(), 25).run();
        assertEquals(Arrays.asList(1013, b), ev.subList(0, 2));
        assertEquals(27, ((EventNotifier) ev.get(2)).code);
    }

    @Test
    public void k26() {
        p.analytics.periodQueue.playingPeriodId = a;
        RenderEvent e = new RenderEvent();
        new DispatchRunnable(new VersionStore(new RenderView(st(null))), e, 26).run();
        Handler h = new Handler(Looper.getMainLooper());
        new DispatchRunnable(
                        new VersionStore(new RenderView(new RendererState(new PlayerHolder(p), h))),
                        e,
                        26)
                .run();
        assertTrue(ev.isEmpty());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(2, a, e), ev);
    }
}
