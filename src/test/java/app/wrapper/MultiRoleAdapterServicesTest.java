package app.wrapper;

import static org.junit.Assert.*;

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

import java.util.*;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class MultiRoleAdapterServicesTest {
    List<String> ev = new ArrayList<>();
    boolean fail;

    static MultiRoleAdapter a(Object d, int k) {
        return new MultiRoleAdapter(d, k);
    }

    static List<CameraIdentity> cams(String... ids) {
        List<CameraIdentity> l = new ArrayList<>();
        for (String i : ids) l.add(new CameraIdentity(new ArrayList<>(List.of(i)), null));
        return l;
    }

    CameraPresenceMonitor mon() {
        CameraPresenceMonitor m = new CameraPresenceMonitor();
        m.active.set(true);
        m.refreshTrigger = () -> ev.add("refresh");
        List<String> avail = new ArrayList<>();
        m.cameraFactory =
                new CameraPresenceMonitor.CameraFactory() {
                    public void updateAvailableCameras(List<String> ids) {
                        if (ids.contains("x")) throw new RuntimeException();
                        avail.clear();
                        avail.addAll(ids);
                    }

                    public List<String> getAvailableCameraIds() {
                        return avail;
                    }
                };
        m.cameraRepository = ids -> ev.add("repo" + ids);
        m.dependentListeners.add(
                ids -> {
                    ev.add("dep" + ids);
                    if (fail) throw new RuntimeException();
                });
        m.presenceListeners.add(
                new CameraPresenceMonitor.PresenceListener() {
                    public void onCameraAdded(String id) {
                        ev.add("+" + id);
                    }

                    public void onCameraRemoved(String id) {
                        ev.add("-" + id);
                    }

                    public void onChange(Set<CameraIdentity> ad, Set<CameraIdentity> rm) {
                        ev.add("change" + ad + rm);
                    }
                });
        m.currentCameras = cams("0", "1");
        return m;
    }

    @Test
    public void closeInvalidatesThenCompletes() {
        PendingSurface s = new PendingSurface();
        boolean[] seen = {false};
        s.terminationCompleter.future.thenRun(() -> seen[0] = s.invalid);
        a(s, 0).onClosed();
        assertTrue(seen[0]);
    }

    @Test
    public void dependencies() {
        Context c = RuntimeEnvironment.getApplication();
        ContextFactory f = (ContextFactory) a(new InstanceHolder(c), 9).get();
        assertSame(c, f.context);
        assertEquals(11, f.wallClock.kind);
        assertNotNull(f.uptimeClock);
        EventSchemaManager m = (EventSchemaManager) a((DependencyProvider) () -> c, 1).get();
        assertEquals(EventSchemaManager.SCHEMA_VERSION, m.getWritableDatabase().getVersion());
        assertTrue(c.getDatabasePath("com.google.android.datatransport.events").exists());
    }

    @Test
    public void installResult() {
        ProfileInstallReceiver r = new ProfileInstallReceiver();
        r.setPendingResult(new PendingResult(0, null, null, 0, true, false, null, 0, 0));
        MultiRoleAdapter ad = a(r, 0);
        Exception e = new Exception();
        ad.onResultReceived(7, e);
        assertEquals(7, r.getResultCode());
        ad.onResultReceived(1, null);
        assertEquals(1, r.getResultCode());
        ad.onDiagnosticReceived();
        List<ShadowLog.LogItem> l = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals(3, l.size());
        assertEquals(
                new ShadowLog.LogItem(Log.ERROR, "ProfileInstaller", "RESULT_IO_EXCEPTION", e),
                l.get(0));
        assertEquals(Log.DEBUG, l.get(1).type);
        assertEquals("RESULT_INSTALL_SUCCESS", l.get(1).msg);
    }

    @Test
    public void completeCountsDown() {
        CountDownLatch l = new CountDownLatch(1);
        a(l, 0).onComplete(new Task());
        assertEquals(0, l.getCount());
    }

    @Test
    public void attachOnce() {
        ChainFuture f = new ChainFuture();
        Completer c = new Completer();
        assertEquals("FutureChain[" + f + "]", a(f, 15).attachCompleter(c));
        assertSame(c, f.completer);
        AggregateFuture g = new AggregateFuture();
        MultiRoleAdapter ad = a(g, 0);
        assertTrue(ad.attachCompleter(c).toString().startsWith("ListFuture["));
        assertThrows(IllegalStateException.class, () -> ad.attachCompleter(new Completer()));
        assertSame(c, g.completer);
    }

    @Test
    public void newData() {
        CameraPresenceMonitor m = mon();
        a(m, 0).onNewData(cams("1", "2"));
        assertEquals(
                List.of(
                        "-0",
                        "repo[1, 2]",
                        "dep[1, 2]",
                        "+2",
                        "change[CameraIdentity[2]][CameraIdentity[0]]"),
                ev);
        assertEquals(cams("1", "2"), m.currentCameras);
    }

    @Test
    public void newDataRollsBack() {
        fail = true;
        CameraPresenceMonitor m = mon();
        a(m, 0).onNewData(cams("1", "2"));
        assertEquals(List.of("-0", "repo[1, 2]", "dep[1, 2]", "repo[0, 1]", "+0", "-2"), ev);
        assertEquals(cams("0", "1"), m.currentCameras);
    }

    @Test
    public void refreshOnFailure() {
        CameraPresenceMonitor m = mon();
        a(m, 0).onNewData(cams("x"));
        a(m, 0).onError(new Exception());
        m.active.set(false);
        a(m, 0).onError(new Exception());
        assertEquals(List.of("refresh", "refresh"), ev);
        assertEquals(cams("0", "1"), m.currentCameras);
    }

    @Test
    public void renderer() {
        RenderHost h = new RenderHost();
        l_2 r = new l_2();
        MultiRoleAdapter ad = a(h, 0);
        ad.t(r);
        assertSame(r, h.renderer);
        ad.z();
        assertNull(h.renderer);
    }
}
