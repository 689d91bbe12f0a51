package app.tasks;

import static org.junit.Assert.*;

import android.os.Process;
import android.os.StrictMode;

import androidx.lifecycle.D_2;

import analytics.ProvideCallback;

import channels.ResultChannel;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import connections.*;

import inject.ValueProvider;

import livedata.LiveDataHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import providers.*;

import receivers.ValueReceiver;

import results.ResultWrapper;

import support.ConnectionRef;

import threads.ThreadConfig;

import util.ValueSource;

import work.LatchTask;

import java.io.IOException;
import java.util.*;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableCoreTest {
    final List<Object> l = new ArrayList<>();
    final ResultChannel ch =
            new ResultChannel() {
                public void success(Object v) {
                    l.add(v);
                }

                public void error(String c, String m, Object d) {
                    l.add(c + "|" + m + "|" + d);
                }
            };

    static void run(Object t, Object a, int k) {
        new DispatchRunnable(t, a, k).run();
    }

    @Test
    public void channel() {
        run(ch, "v", 0);
        run(ch, new IOException("m"), 1);
        assertEquals(Arrays.asList("v", "|m|java.io.IOException: m"), l);
    }

    @Test
    public void wrapper() {
        ResultWrapper w = new ResultWrapper(ch);
        run(w, "a", 14);
        run(w, "b", 16);
        assertEquals(Arrays.asList("a", "b"), l);
    }

    @Test
    public void valueSource() {
        run((ValueSource) () -> "x", (ValueReceiver) l::add, 15);
        assertEquals(Arrays.asList("x"), l);
    }

    @Test
    public void latch() {
        CountDownLatch d = new CountDownLatch(1);
        try {
            run(
                    (LatchTask)
                            () -> {
                                throw new IllegalStateException();
                            },
                    d,
                    12);
            fail();
        } catch (IllegalStateException e) {
        }
        assertEquals(0, d.getCount());
    }

    @Test
    public void job() {
        JobInfoSchedulerService s = Robolectric.setupService(JobInfoSchedulerService.class);
        run(s, null, 13);
        assertTrue(Shadows.shadowOf(s).getIsJobFinished());
        assertFalse(Shadows.shadowOf(s).getIsRescheduleNeeded());
    }

    @Test
    public void attach() {
        ConnectionEntry[] e = {null};
        e[0] = new ConnectionEntry(() -> l.add(e[0].handle));
        ConnectionHandle h = new ConnectionHandle(1, null, () -> l.add(e[0].handle == null));
        run(e[0], h, 17);
        assertEquals(Arrays.asList(true, h), l);
    }

    ConnectionPool pool(boolean v) {
        ConnectionPool p = new ConnectionPool();
        ConnectionEntry e = new ConnectionEntry(null), o = new ConnectionEntry(null);
        e.handle = new ConnectionHandle(7, new ConnectionRef((ConnectionState) () -> v), null);
        p.active.add(e);
        p.byKey.put(7, e);
        p.idle.add(o);
        run(p, e, 18);
        assertTrue(p.active.isEmpty());
        return p;
    }

    @Test
    public void poolValid() {
        ConnectionPool p = pool(true);
        assertEquals(p.idle, new HashSet<>(p.byKey.values()));
    }

    @Test
    public void poolInvalid() {
        ConnectionPool p = pool(false);
        assertTrue(p.idle.isEmpty() && p.byKey.isEmpty());
    }

    @Test
    public void lazy() {
        LazyProvider p = new LazyProvider(new ProvideCallback() {});
        ValueProvider v = () -> 1;
        run(p, v, 27);
        assertSame(v, p.delegate);
        assertNull(p.callback);
        try {
            run(p, v, 27);
            fail();
        } catch (IllegalStateException e) {
        }
    }

    @Test
    public void list() {
        ListProvider p = new ListProvider();
        ValueProvider v = () -> "x";
        run(p, v, 28);
        p.values = l;
        run(p, v, 28);
        assertEquals(Arrays.asList(v), p.pending);
        assertEquals(Arrays.asList("x"), l);
    }

    @Test
    public void hostActive() {
        LiveDataHost h = new LiveDataHost();
        h.f(l::add);
        D_2 s = new D_2();
        run(h, s, 11);
        s.setValue("x");
        assertEquals(Arrays.asList("x"), l);
        try {
            run(h, s, 11);
            fail();
        } catch (IllegalArgumentException e) {
        }
    }

    @Test
    public void hostInactive() {
        LiveDataHost h = new LiveDataHost();
        D_2 s = new D_2(), t = new D_2();
        run(h, s, 11);
        run(h, t, 11);
        s.setValue("x");
        assertNull(h.value);
        assertSame(t, h.sources.end.key);
        assertSame(s, h.sources.end.previous.key);
        assertEquals(2, h.sources.size);
        h.f(l::add);
        assertEquals(Arrays.asList("x"), l);
    }

    @Test
    public void thread() {
        StrictMode.ThreadPolicy p = new StrictMode.ThreadPolicy.Builder().detectAll().build();
        run(
                new ThreadConfig(10, p),
                (Runnable)
                        () ->
                                l.add(
                                        Process.getThreadPriority(Process.myTid())
                                                + ""
                                                + StrictMode.getThreadPolicy()),
                99);
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
        assertEquals(Arrays.asList("10" + p), l);
    }
}
