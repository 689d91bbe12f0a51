package common;

import static org.junit.Assert.*;

import app.wrapper.MultiRoleAdapter;

import events.RenderEvent;

import executors.TaskExecutor;

import options.ClientOptions;

import org.junit.Test;

import stats.SampleStats;

import java.util.*;
import java.util.concurrent.CountDownLatch;

public class PercentileReporterTest {
    List<RenderEvent> ev = new ArrayList<>();
    SampleStore s = new SampleStore("l", new CompositeListener(null, ev::add));
    SampleKey k = new SampleKey("k");
    SampleType a = new SampleType("a"), b = new SampleType("b");

    void run(boolean thick) throws Exception {
        new PercentileReporter(s, k, new MultiRoleAdapter(new ClientOptions(thick), 0)).run();
        CountDownLatch l = new CountDownLatch(1);
        TaskExecutor.INSTANCE.execute(l::countDown);
        l.await();
    }

    List<Long> put(SampleType t, List<Long> v) {
        s.samplesByKey.computeIfAbsent(k, x -> new SampleMultimap()).valuesByKey.put(t, v);
        return v;
    }

    @Test
    public void statsPerClientType() throws Exception {
        for (boolean thick : new boolean[] {false, true}) {
            List<Long> v = put(a, new ArrayList<>(List.of(4L, 1L, 2L)));
            run(thick);
            RenderEvent e = ev.remove(0);
            SampleStats st = e.payload.stats.stats;
            assertEquals(List.of(2L, 1L, 4L, 2L), List.of(st.average, st.min, st.max, st.median));
            assertEquals(3, e.payload.count);
            assertSame(a, e.payload.type);
            assertSame(thick ? ClientType.TYPE_THICK : ClientType.TYPE_THIN, e.clientType);
            assertEquals(List.of(4L, 1L, 2L), v);
            assertTrue(ev.isEmpty());
            assertFalse(s.samplesByKey.containsKey(k));
        }
    }

    @Test
    public void twoTypes() throws Exception {
        put(a, new ArrayList<>(List.of(5L)));
        put(b, new LinkedList<>(List.of(3L, 9L)));
        run(false);
        assertEquals(2, ev.size());
        assertEquals(5L, ev.get(0).payload.stats.stats.max);
        assertEquals(9L, ev.get(1).payload.stats.stats.max);
    }

    @Test
    public void noSamples() throws Exception {
        run(false);
        assertTrue(ev.isEmpty());
    }
}
