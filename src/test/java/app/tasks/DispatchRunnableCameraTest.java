package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.lifecycle.*;

import cache.CacheHolder;

import camera.*;

import consumers.ResultConsumerFn;

import controller.ControllerState;

import executors.ExecutorHolder;

import futures.Completer;

import internal.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import processing.*;

import rendering.*;

import work.SurfaceTask;

import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableCameraTest {
    final List<Object> l = new ArrayList<>();
    final Executor ex = Runnable::run;

    static void run(Object t, Object a, int k) {
        new DispatchRunnable(t, a, k).run();
    }

    static SurfaceRequest req(boolean p) {
        return new SurfaceRequest(new Size(4, 3), p);
    }

    static Surface surf() {
        return new Surface(new SurfaceTexture(1));
    }

    static SurfaceTexture tex(Surface s) {
        return shadowOf(s).getSurfaceTexture();
    }

    static boolean listens(SurfaceTexture t) {
        return ReflectionHelpers.getField(t, "mOnFrameAvailableHandler") != null;
    }

    VideoSession vs() {
        VideoConfig c = new VideoConfig();
        c.initialized = true;
        c.glThread = Thread.currentThread();
        return new VideoSession(c, new ExecutorHolder(ex), null);
    }

    SurfaceRenderer sr() {
        RendererConfig c = new RendererConfig();
        c.initialized = true;
        c.glThread = Thread.currentThread();
        return new SurfaceRenderer(c, ex, null);
    }

    @Test
    public void consume() {
        ThreadPoolHolder p = new ThreadPoolHolder();
        CallbackHolder c = new CallbackHolder();
        run(p, (ResultConsumer) l::add, 2);
        run(c, (ResultConsumer) l::add, 5);
        assertEquals(Arrays.asList(p, c), l);
    }

    ExecutorService shut(HandlerThread t) {
        CacheHolder c = new CacheHolder();
        c.entries.put(1, 1);
        c.pendingEntries.add(1);
        c.availableEntries.add(1);
        c.removedEntries.add(1);
        c.entryCount = 4;
        ExecutorService es = Executors.newSingleThreadExecutor();
        Completer f = new Completer();
        run(
                new HandlerThreadHolder(
                        new ControllerState(c, () -> l.add(0)), t, new ShutdownExecutor(es)),
                f,
                3);
        assertTrue(
                c.entries.isEmpty()
                        && c.pendingEntries.isEmpty()
                        && c.availableEntries.isEmpty()
                        && c.removedEntries.isEmpty());
        assertEquals(0, c.entryCount);
        assertEquals(1, l.size());
        assertTrue(f.future.isDone());
        return es;
    }

    @Test
    public void shutdown() throws Exception {
        HandlerThread t = new HandlerThread("t");
        t.start();
        assertTrue(shut(t).isShutdown());
        t.join(5000);
        assertFalse(t.isAlive());
    }

    @Test
    public void shutdownNoThread() {
        ExecutorService es = shut(null);
        assertFalse(es.isShutdown());
        es.shutdown();
    }

    @Test
    public void release() {
        run((ReleasableHolder) () -> l.add(1), (ReleasableHolder) () -> l.add(2), 4);
        run((ReleasableHolder) () -> l.add(3), null, 4);
        assertEquals(Arrays.asList(1, 2, 3), l);
    }

    @Test
    public void applier() {
        SurfaceRequest r = req(true);
        run((ConfigApplier) l::add, r, 6);
        assertEquals(Arrays.asList(r), l);
    }

    @Test
    public void stopObserving() {
        B_2 b = new B_2();
        E_2 o = l::add;
        b.f(o);
        run(new LifecycleHolder(b), o, 7);
        assertTrue(b.observers.isEmpty());
    }

    @Test
    public void register() {
        DataHolder h = new DataHolder();
        run(h, (DataObserver) l::add, 8);
        h.getData().setValue("v");
        assertEquals(Arrays.asList("v"), l);
    }

    @Test
    public void removeHolder() {
        HolderRegistry g = new HolderRegistry();
        LifecycleHolder a = new LifecycleHolder(null), b = new LifecycleHolder(null);
        g.holders.addAll(Arrays.asList(a, b));
        Completer c = new Completer();
        g.completer = c;
        g.pending = c.future;
        run(g, a, 9);
        assertFalse(c.future.isDone());
        run(g, b, 9);
        assertTrue(c.future.isDone());
        assertNull(g.completer);
        assertNull(g.pending);
    }

    @Test
    public void terminated() {
        DeferrableSurface s = new DeferrableSurface();
        int n = DeferrableSurface.n.get();
        s.e.complete(null);
        run(s, "st", 10);
        assertEquals(n - 1, DeferrableSurface.n.get());
        List<ShadowLog.LogItem> g = ShadowLog.getLogsForTag("DeferrableSurface");
        assertTrue(g.get(g.size() - 1).msg.startsWith("Surface terminated"));
    }

    @Test
    public void terminationFails() {
        DeferrableSurface s = new DeferrableSurface();
        s.b = 2;
        s.e.completeExceptionally(new Exception());
        IllegalArgumentException e =
                assertThrows(IllegalArgumentException.class, () -> run(s, "st", 10));
        assertTrue(e.getMessage().contains("[closed: false, use_count: 2]"));
        ShadowLog.LogItem i = ShadowLog.getLogsForTag("DeferrableSurface").get(1);
        assertTrue(i.type == Log.ERROR && i.msg.endsWith("Stack Trace:\nst"));
    }

    @Test
    public void outputs() {
        Surface s = surf(), s2 = surf();
        ProcessorOutput o = new ProcessorOutput(s), o2 = new ProcessorOutput(s2);
        VideoSession v = vs();
        SurfaceRenderer r = sr();
        run(v, o, 19);
        run(r, o2, 24);
        assertSame(s, v.outputSurfaces.get(o));
        assertTrue(v.config.outputSurfaces.contains(s));
        assertSame(s2, r.outputSurfaces.get(o2));
        assertTrue(r.config.outputSurfaces.contains(s2));
        o.requestClose();
        assertTrue(v.outputSurfaces.isEmpty() && v.config.outputSurfaces.isEmpty());
    }

    @Test
    public void videoInput() {
        VideoSession v = vs();
        SurfaceRequest r = req(true);
        PendingResult p = new PendingResult();
        r.k_2 = p;
        run(v, r, 20);
        assertEquals(1, v.frameCount);
        assertSame(p, v.results.get(r));
        assertTrue(r.l instanceof SurfaceTask);
        assertSame(v.executor, r.m);
        Surface s = r.getSurface();
        assertTrue(s.isValid() && listens(tex(s)));
        r.release();
        assertFalse(s.isValid());
        assertEquals(0, v.frameCount);
    }

    @Test
    public void offGlThread() {
        VideoSession v = vs();
        v.config.glThread = new Thread();
        assertThrows(IllegalStateException.class, () -> run(v, req(true), 20));
    }

    @Test
    public void rendererInputs() {
        SurfaceRenderer r = sr();
        SurfaceRequest p = req(true), q = req(false);
        run(r, p, 23);
        run(r, q, 23);
        assertEquals(2, r.inputSurfaceCount);
        assertSame(r.primaryTexture, tex(p.getSurface()));
        assertSame(r.secondaryTexture, tex(q.getSurface()));
        assertFalse(listens(r.primaryTexture));
        assertTrue(listens(r.secondaryTexture));
        q.release();
        assertEquals(1, r.inputSurfaceCount);
        assertFalse(q.getSurface().isValid());
    }

    @Test
    public void sessionHolder() {
        ProcessorOutput o = new ProcessorOutput(null);
        run(o, new AtomicReference<>((ResultConsumerFn) l::add), 21);
        assertSame(o, ((SessionHolder) l.get(0)).output);
    }
}
