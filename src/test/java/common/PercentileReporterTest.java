/*
 * Tests a reporter that drains the samples stored under one key and emits one render event per
 * sample type. Each event carries average, min, max, median and count, plus the client type taken
 * from the client options. run waits by queuing a latch countdown on TaskExecutor and awaiting it,
 * which relies on that executor running the report first.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.wrapper.MultiRoleAdapter;

import events.RenderEvent;

import executors.TaskExecutor;

import options.ClientOptions;

import org.junit.Test;

import stats.SampleStats;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class PercentileReporterTest {
    List<RenderEvent> events = new ArrayList<>();
    /**
     * The store's listener appends each dispatched event to events, which the tests inspect.
     */
    SampleStore store = new SampleStore("l", new CompositeListener(null, events::add));
    SampleKey key = new SampleKey("k");
    SampleType typeA = new SampleType("a");
    SampleType typeB = new SampleType("b");

    void run(boolean thick) throws Exception {
        new PercentileReporter(store, key, new MultiRoleAdapter(new ClientOptions(thick), 0)).run();
        CountDownLatch latch = new CountDownLatch(1);
        TaskExecutor.INSTANCE.execute(latch::countDown);
        latch.await();
    }

    /**
     * Stores values under type for the shared key and creates the multimap on first use. It
     * returns the same list so tests can check it was left as given.
     */
    List<Long> put(SampleType type, List<Long> values) {
        store.samplesByKey
                .computeIfAbsent(key, absentKey -> new SampleMultimap())
                .valuesByKey
                .put(type, values);
        return values;
    }

    @Test
    public void statsPerClientType() throws Exception {
        for (boolean thick : new boolean[] {false, true}) {
            // Samples 4, 1, 2 give average 7/3 truncated to 2, min 1, max 4 and median 2. The
            // input list keeps its order, and after reporting the key is gone from the store.
            List<Long> values = put(typeA, new ArrayList<>(List.of(4L, 1L, 2L)));
            run(thick);
            RenderEvent event = events.remove(0);
            SampleStats stats = event.payload.stats.stats;
            assertEquals(
                    List.of(2L, 1L, 4L, 2L),
                    List.of(stats.average, stats.min, stats.max, stats.median));
            assertEquals(3, event.payload.count);
            assertSame(typeA, event.payload.type);
            // The thick flag on ClientOptions decides between the thick and thin client type.
            assertSame(thick ? ClientType.TYPE_THICK : ClientType.TYPE_THIN, event.clientType);
            assertEquals(List.of(4L, 1L, 2L), values);
            assertTrue(events.isEmpty());
            assertFalse(store.samplesByKey.containsKey(key));
        }
    }

    @Test
    public void twoTypes() throws Exception {
        put(typeA, new ArrayList<>(List.of(5L)));
        // Types a and b each produce one event in insertion order, and the LinkedList works as
        // well as the ArrayList.
        put(typeB, new LinkedList<>(List.of(3L, 9L)));
        run(false);
        assertEquals(2, events.size());
        assertEquals(5L, events.get(0).payload.stats.stats.max);
        assertEquals(9L, events.get(1).payload.stats.stats.max);
    }

    @Test
    public void noSamples() throws Exception {
        // With nothing stored, no event is emitted.
        run(false);
        assertTrue(events.isEmpty());
    }
}
