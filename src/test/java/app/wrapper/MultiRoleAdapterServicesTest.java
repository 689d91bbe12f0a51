/*
 * Checks the adapter's service roles, in which wrapping one object turns a callback into calls on
 * it. The roles cover closing a pending surface, building dependencies, reporting install results
 * to a broadcast receiver, counting down a latch, attaching completers to futures, applying camera
 * lists to a presence monitor and attaching renderers. The camera tests share a monitor wired with
 * callbacks that append to events. The fail flag makes its dependent listener throw, so the
 * rollback path can be seen.
 */
package app.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver.PendingResult;
import android.content.Context;
import android.util.Log;

import androidx.profileinstaller.ProfileInstallReceiver;

import cameracore.CameraPresenceMonitor;

import concurrent.Completer;

import futures.AggregateFuture;
import futures.ChainFuture;

import imaging.CameraIdentity;
import imaging.PendingSurface;

import inject.InstanceHolder;

import io.flutter.embedding.engine.renderer.l_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import persistence.EventSchemaManager;

import provision.DependencyProvider;

import render.RenderHost;

import tasks.Task;

import transport.ContextFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class MultiRoleAdapterServicesTest {
    /**
     * Ordered log written by the monitor's callbacks; tests compare it with the exact expected
     * call sequence.
     */
    List<String> events = new ArrayList<>();
    boolean fail;

    /**
     * Shorthand for the two-argument constructor; most tests pass kind 0 and vary only the
     * delegate.
     */
    static MultiRoleAdapter wrap(Object delegate, int kind) {
        return new MultiRoleAdapter(delegate, kind);
    }

    /**
     * Builds one identity per id with a null second argument. Tests compare these lists by
     * equality against the monitor's current list.
     */
    static List<CameraIdentity> cameras(String... ids) {
        List<CameraIdentity> identities = new ArrayList<>();
        for (String id : ids) {
            identities.add(new CameraIdentity(new ArrayList<>(List.of(id)), null));
        }
        return identities;
    }

    /**
     * Builds an active monitor whose current cameras are 0 and 1. The factory stub throws for any
     * list containing x, which drives the refresh path; otherwise it replaces the available ids
     * with the given ones.
     */
    CameraPresenceMonitor monitor() {
        CameraPresenceMonitor monitor = new CameraPresenceMonitor();
        monitor.active.set(true);
        monitor.refreshTrigger = () -> events.add("refresh");
        List<String> available = new ArrayList<>();
        monitor.cameraFactory =
                new CameraPresenceMonitor.CameraFactory() {
                    public void updateAvailableCameras(List<String> ids) {
                        if (ids.contains("x")) {
                            throw new RuntimeException();
                        }
                        available.clear();
                        available.addAll(ids);
                    }

                    public List<String> getAvailableCameraIds() {
                        return available;
                    }
                };
        // The repository, the dependent listener and the presence listener each log their call, so
        // the order of the monitor's steps shows in events.
        monitor.cameraRepository = ids -> events.add("repo" + ids);
        monitor.dependentListeners.add(
                ids -> {
                    events.add("dep" + ids);
                    if (fail) {
                        throw new RuntimeException();
                    }
                });
        monitor.presenceListeners.add(
                new CameraPresenceMonitor.PresenceListener() {
                    public void onCameraAdded(String id) {
                        events.add("+" + id);
                    }

                    public void onCameraRemoved(String id) {
                        events.add("-" + id);
                    }

                    public void onChange(Set<CameraIdentity> added, Set<CameraIdentity> removed) {
                        events.add("change" + added + removed);
                    }
                });
        monitor.currentCameras = cameras("0", "1");
        return monitor;
    }

    @Test
    public void closeInvalidatesThenCompletes() {
        PendingSurface surface = new PendingSurface();
        boolean[] seen = {false};
        // The callback reads invalid at the moment termination completes, so seen is true only if
        // the surface was marked invalid before the completer finished.
        surface.terminationCompleter.future.thenRun(() -> seen[0] = surface.invalid);
        wrap(surface, 0).onClosed();
        assertTrue(seen[0]);
    }

    @Test
    public void dependencies() {
        Context context = RuntimeEnvironment.getApplication();
        // Kind 9 on an InstanceHolder yields a ContextFactory that holds the same context, a wall
        // clock whose kind field is 11 and a non-null uptime clock.
        ContextFactory factory = (ContextFactory) wrap(new InstanceHolder(context), 9).get();
        assertSame(context, factory.context);
        assertEquals(11, factory.wallClock.kind);
        assertNotNull(factory.uptimeClock);
        DependencyProvider provider = () -> context;
        // Kind 1 on a provider builds an EventSchemaManager. Opening it for writing creates the
        // named database file at SCHEMA_VERSION.
        EventSchemaManager manager = (EventSchemaManager) wrap(provider, 1).get();
        assertEquals(EventSchemaManager.SCHEMA_VERSION, manager.getWritableDatabase().getVersion());
        assertTrue(context.getDatabasePath("com.google.android.datatransport.events").exists());
    }

    @Test
    public void installResult() {
        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        // setResultCode on a BroadcastReceiver throws unless a result is pending, so one is
        // attached before the adapter reports.
        receiver.setPendingResult(new PendingResult(0, null, null, 0, true, false, null, 0, 0));
        MultiRoleAdapter adapter = wrap(receiver, 0);
        Exception error = new Exception();
        // Code 7 with an error sets the result code and logs an error carrying that throwable.
        // Code 1 logs a debug line, and the diagnostic call adds a third entry under the same tag.
        adapter.onResultReceived(7, error);
        assertEquals(7, receiver.getResultCode());
        adapter.onResultReceived(1, null);
        assertEquals(1, receiver.getResultCode());
        adapter.onDiagnosticReceived();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals(3, logs.size());
        assertEquals(
                new ShadowLog.LogItem(Log.ERROR, "ProfileInstaller", "RESULT_IO_EXCEPTION", error),
                logs.get(0));
        assertEquals(Log.DEBUG, logs.get(1).type);
        assertEquals("RESULT_INSTALL_SUCCESS", logs.get(1).msg);
    }

    @Test
    public void completeCountsDown() {
        CountDownLatch latch = new CountDownLatch(1);
        // A completed task counts the wrapped latch down once.
        wrap(latch, 0).onComplete(new Task());
        assertEquals(0, latch.getCount());
    }

    @Test
    public void attachOnce() {
        ChainFuture chain = new ChainFuture();
        Completer completer = new Completer();
        // Kind 15 on a ChainFuture attaches the completer and returns a tag that embeds the
        // chain's toString.
        assertEquals("FutureChain[" + chain + "]", wrap(chain, 15).attachCompleter(completer));
        assertSame(completer, chain.completer);
        AggregateFuture aggregate = new AggregateFuture();
        MultiRoleAdapter adapter = wrap(aggregate, 0);
        assertTrue(adapter.attachCompleter(completer).toString().startsWith("ListFuture["));
        // The aggregate takes one completer: a second attach throws IllegalStateException and the
        // first completer stays attached.
        assertThrows(IllegalStateException.class, () -> adapter.attachCompleter(new Completer()));
        assertSame(completer, aggregate.completer);
    }

    @Test
    public void newData() {
        CameraPresenceMonitor monitor = monitor();
        // Going from cameras 0,1 to 1,2, the listener first hears the removal of 0. The repository
        // and the dependent listener then get the new ids, the addition of 2 follows, and one
        // change event carries the added and removed sets last.
        wrap(monitor, 0).onNewData(cameras("1", "2"));
        assertEquals(
                List.of(
                        "-0",
                        "repo[1, 2]",
                        "dep[1, 2]",
                        "+2",
                        "change[CameraIdentity[2]][CameraIdentity[0]]"),
                events);
        assertEquals(cameras("1", "2"), monitor.currentCameras);
    }

    @Test
    public void newDataRollsBack() {
        fail = true;
        CameraPresenceMonitor monitor = monitor();
        wrap(monitor, 0).onNewData(cameras("1", "2"));
        // Because the dependent listener throws, the monitor points the repository back at 0,1,
        // re-adds 0, removes 2 and keeps 0,1 as the current list.
        assertEquals(List.of("-0", "repo[1, 2]", "dep[1, 2]", "repo[0, 1]", "+0", "-2"), events);
        assertEquals(cameras("0", "1"), monitor.currentCameras);
    }

    @Test
    public void refreshOnFailure() {
        CameraPresenceMonitor monitor = monitor();
        // An update containing x fails in the factory and triggers a refresh, and an error while
        // active triggers another. Once inactive, an error triggers nothing, and no presence event
        // is logged at any point.
        wrap(monitor, 0).onNewData(cameras("x"));
        wrap(monitor, 0).onError(new Exception());
        monitor.active.set(false);
        wrap(monitor, 0).onError(new Exception());
        assertEquals(List.of("refresh", "refresh"), events);
        assertEquals(cameras("0", "1"), monitor.currentCameras);
    }

    @Test
    public void renderer() {
        RenderHost host = new RenderHost();
        l_2 renderer = new l_2();
        MultiRoleAdapter adapter = wrap(host, 0);
        // t attaches the renderer to the host and z detaches it, leaving null.
        adapter.t(renderer);
        assertSame(renderer, host.renderer);
        adapter.z();
        assertNull(host.renderer);
    }
}
