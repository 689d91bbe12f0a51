/*
 * Exercises DispatchRunnable kinds for result channels, value sources, latches, a job service,
 * connection pools, lazy and list providers, LiveData hosts and thread setup. Each test runs the
 * runnable on the calling thread and checks the state it leaves. The channel records success
 * values unchanged and records errors as code, message and details joined by bars.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Process;
import android.os.StrictMode;

import androidx.lifecycle.MutableLiveData;

import channels.ResultChannel;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import connections.ConnectionEntry;
import connections.ConnectionHandle;
import connections.ConnectionPool;
import connections.ConnectionState;

import inject.ValueProvider;

import livedata.LiveDataHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import providers.LazyProvider;
import providers.ListProvider;

import receivers.ValueReceiver;

import results.ResultWrapper;

import support.ConnectionRef;

import threads.ThreadConfig;

import util.ValueSource;

import work.LatchTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableCoreTest {
    final List<Object> received = new ArrayList<>();
    final ResultChannel channel =
            new ResultChannel() {
                public void success(Object value) {
                    received.add(value);
                }

                public void error(String code, String message, Object details) {
                    received.add(code + "|" + message + "|" + details);
                }
            };

    static void run(Object target, Object argument, int kind) {
        new DispatchRunnable(target, argument, kind).run();
    }

    @Test
    public void channel() {
        run(channel, "v", 0);
        // Kind 0 reports success. Kind 1 reports the exception as an error, traced here to
        // "|m|java.io.IOException: m": the message is the middle field and the exception's text is
        // the details.
        run(channel, new IOException("m"), 1);
        assertEquals(Arrays.asList("v", "|m|java.io.IOException: m"), received);
    }

    @Test
    public void wrapper() {
        ResultWrapper wrapper = new ResultWrapper(channel);
        // Kinds 14 and 16 both pass the value to the wrapped channel's success.
        run(wrapper, "a", 14);
        run(wrapper, "b", 16);
        assertEquals(Arrays.asList("a", "b"), received);
    }

    @Test
    public void valueSource() {
        // Kind 15 pulls a value from the source and hands it to the receiver.
        run((ValueSource) () -> "x", (ValueReceiver) received::add, 15);
        assertEquals(Arrays.asList("x"), received);
    }

    @Test
    public void latch() {
        CountDownLatch latch = new CountDownLatch(1);
        LatchTask failing = () -> {
            throw new IllegalStateException();
        };
        try {
            // Kind 12 lets the task's exception escape but still counts the latch down.
            run(failing, latch, 12);
            fail();
        } catch (IllegalStateException e) {}
        assertEquals(0, latch.getCount());
    }

    @Test
    public void job() {
        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        // Kind 13 marks the job finished without asking for a reschedule.
        run(service, null, 13);
        assertTrue(Shadows.shadowOf(service).getIsJobFinished());
        assertFalse(Shadows.shadowOf(service).getIsRescheduleNeeded());
    }

    @Test
    public void attach() {
        ConnectionEntry[] entry = {null};
        // The array lets the entry's callback read the entry that is being built. Kind 17 runs the
        // handle's callback while entry.handle is still null and the entry's callback after it is
        // set, which gives [true, handle].
        entry[0] = new ConnectionEntry(() -> received.add(entry[0].handle));
        ConnectionHandle handle =
                new ConnectionHandle(1, null, () -> received.add(entry[0].handle == null));
        run(entry[0], handle, 17);
        assertEquals(Arrays.asList(true, handle), received);
    }

    ConnectionPool pool(boolean valid) {
        ConnectionPool pool = new ConnectionPool();
        ConnectionEntry entry = new ConnectionEntry(null);
        ConnectionEntry idle = new ConnectionEntry(null);
        ConnectionState state = () -> valid;
        entry.handle = new ConnectionHandle(7, new ConnectionRef(state), null);
        pool.active.add(entry);
        pool.byKey.put(7, entry);
        pool.idle.add(idle);
        // Kind 18 takes the entry out of the active list. If the reference reports valid, byKey
        // ends up holding exactly the idle entries; if invalid, both idle and byKey are emptied.
        run(pool, entry, 18);
        assertTrue(pool.active.isEmpty());
        return pool;
    }

    @Test
    public void poolValid() {
        ConnectionPool pool = pool(true);
        assertEquals(pool.idle, new HashSet<>(pool.byKey.values()));
    }

    @Test
    public void poolInvalid() {
        ConnectionPool pool = pool(false);
        assertTrue(pool.idle.isEmpty() && pool.byKey.isEmpty());
    }

    @Test
    public void lazy() {
        LazyProvider provider = new LazyProvider(received::add);
        ValueProvider delegate = () -> 1;
        // Kind 27 stores the delegate, passes it to the callback once and clears the callback, so
        // a second delegate is refused with IllegalStateException.
        run(provider, delegate, 27);
        assertSame(delegate, provider.delegate);
        assertEquals(Arrays.asList(delegate), received);
        assertNull(provider.callback);
        try {
            run(provider, delegate, 27);
            fail();
        } catch (IllegalStateException e) {}
    }

    @Test
    public void list() {
        ListProvider provider = new ListProvider();
        ValueProvider element = () -> "x";
        // While values is null, kind 28 queues the element in pending. Once values exists, the
        // element's value is added there and pending is left as it was.
        run(provider, element, 28);
        provider.values = received;
        run(provider, element, 28);
        assertEquals(Arrays.asList(element), provider.pending);
        assertEquals(Arrays.asList("x"), received);
    }

    @Test
    public void hostActive() {
        LiveDataHost host = new LiveDataHost();
        host.observeForever(received::add);
        MutableLiveData source = new MutableLiveData();
        // With an observer attached, kind 11 forwards the source's values to the host, and adding
        // the same source twice throws IllegalArgumentException.
        run(host, source, 11);
        source.setValue("x");
        assertEquals(Arrays.asList("x"), received);
        try {
            run(host, source, 11);
            fail();
        } catch (IllegalArgumentException e) {}
    }

    @Test
    public void hostInactive() {
        LiveDataHost host = new LiveDataHost();
        MutableLiveData first = new MutableLiveData();
        MutableLiveData second = new MutableLiveData();
        // Without observers the host does not take source values yet, and its sources are linked
        // with the newest at end. Adding an observer then delivers first's value.
        run(host, first, 11);
        run(host, second, 11);
        first.setValue("x");
        assertNull(host.getValue());
        assertSame(second, host.sources.end.key);
        assertSame(first, host.sources.end.previous.key);
        assertEquals(2, host.sources.size);
        host.observeForever(received::add);
        assertEquals(Arrays.asList("x"), received);
    }

    @Test
    public void thread() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().build();
        Runnable record = () -> received.add(
                Process.getThreadPriority(Process.myTid()) + "" + StrictMode.getThreadPolicy());
        // Kind 99 applies the priority and StrictMode policy on the current thread before it runs
        // the task, as the recorded string shows.
        run(new ThreadConfig(10, policy), record, 99);
        // Reset so the strict policy does not carry into later tests on this thread.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
        assertEquals(Arrays.asList("10" + policy), received);
    }
}
