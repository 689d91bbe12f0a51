/*
 * Exercises DispatchRunnable on camera and video-processing targets: each test builds a target and
 * an argument, and the integer kind picks what the runnable does with them. The runnable works on
 * the calling thread, and the executor handed to sessions and renderers runs tasks inline, so
 * every effect can be asserted right after run. Helpers build Surfaces backed by SurfaceTextures
 * and detect a frame-available listener through a private field of the texture.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cache.CacheHolder;

import camera.CallbackHolder;
import camera.ConfigApplier;
import camera.HandlerThreadHolder;
import camera.PendingResult;
import camera.ReleasableHolder;
import camera.SessionHolder;
import camera.ShutdownExecutor;
import camera.SurfaceRequest;
import camera.ThreadPoolHolder;

import consumers.ResultConsumerFn;

import controller.ControllerState;

import executors.ExecutorHolder;

import futures.Completer;

import internal.DataHolder;
import internal.DataObserver;
import internal.DeferrableSurface;
import internal.HolderRegistry;
import internal.LifecycleHolder;
import internal.ResultConsumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import processing.ProcessorOutput;
import processing.VideoConfig;
import processing.VideoSession;

import rendering.RendererConfig;
import rendering.SurfaceRenderer;

import work.SurfaceTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableCameraTest {
    final List<Object> received = new ArrayList<>();
    /**
     * Runs each task inline on the calling thread.
     */
    final Executor executor = Runnable::run;

    static void run(Object target, Object argument, int kind) {
        new DispatchRunnable(target, argument, kind).run();
    }

    static SurfaceRequest request(boolean primary) {
        return new SurfaceRequest(new Size(4, 3), primary);
    }

    static Surface surface() {
        return new Surface(new SurfaceTexture(1));
    }

    static SurfaceTexture texture(Surface surface) {
        return shadowOf(surface).getSurfaceTexture();
    }

    static boolean listens(SurfaceTexture texture) {
        // Reads a private framework field that is non-null only once a frame-available listener
        // has been set on the texture.
        return ReflectionHelpers.getField(texture, "mOnFrameAvailableHandler") != null;
    }

    /**
     * Marking the config initialized and bound to the current thread lets kind 20 pass its
     * GL-thread check; offGlThread shows that any other thread makes it throw.
     */
    VideoSession videoSession() {
        VideoConfig config = new VideoConfig();
        config.initialized = true;
        config.glThread = Thread.currentThread();
        return new VideoSession(config, new ExecutorHolder(executor), null);
    }

    SurfaceRenderer surfaceRenderer() {
        RendererConfig config = new RendererConfig();
        config.initialized = true;
        config.glThread = Thread.currentThread();
        return new SurfaceRenderer(config, executor, null);
    }

    @Test
    public void consume() {
        ThreadPoolHolder pool = new ThreadPoolHolder();
        CallbackHolder callbacks = new CallbackHolder();
        // Kinds 2 and 5 both hand the target itself to the consumer.
        run(pool, (ResultConsumer) received::add, 2);
        run(callbacks, (ResultConsumer) received::add, 5);
        assertEquals(Arrays.asList(pool, callbacks), received);
    }

    /**
     * Kind 3 on a HandlerThreadHolder empties all four cache collections, zeroes entryCount, runs
     * the state callback once and completes the completer. The service is returned because whether
     * it gets shut down depends on the thread passed in.
     */
    ExecutorService shutDown(HandlerThread thread) {
        CacheHolder cache = new CacheHolder();
        cache.entries.put(1, 1);
        cache.pendingEntries.add(1);
        cache.availableEntries.add(1);
        cache.removedEntries.add(1);
        // A non-zero count shows that the count is reset, not only the collections.
        cache.entryCount = 4;
        ExecutorService service = Executors.newSingleThreadExecutor();
        Completer completer = new Completer();
        ControllerState state = new ControllerState(cache, () -> received.add(0));
        run(new HandlerThreadHolder(state, thread, new ShutdownExecutor(service)), completer, 3);
        assertTrue(
                cache.entries.isEmpty()
                        && cache.pendingEntries.isEmpty()
                        && cache.availableEntries.isEmpty()
                        && cache.removedEntries.isEmpty());
        assertEquals(0, cache.entryCount);
        assertEquals(1, received.size());
        assertTrue(completer.future.isDone());
        return service;
    }

    @Test
    public void shutdown() throws Exception {
        HandlerThread thread = new HandlerThread("t");
        thread.start();
        // With a live thread, the executor is shut down and the thread quits within the
        // five-second join.
        assertTrue(shutDown(thread).isShutdown());
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void shutdownNoThread() {
        // With no thread the executor is left running, so the test shuts it down itself to stop
        // its worker.
        ExecutorService service = shutDown(null);
        assertFalse(service.isShutdown());
        service.shutdown();
    }

    @Test
    public void release() {
        // Kind 4 releases the target and then the argument, and it skips a null argument, which
        // gives 1, 2, 3 in that order.
        run((ReleasableHolder) () -> received.add(1), (ReleasableHolder) () -> received.add(2), 4);
        run((ReleasableHolder) () -> received.add(3), null, 4);
        assertEquals(Arrays.asList(1, 2, 3), received);
    }

    @Test
    public void applier() {
        SurfaceRequest request = request(true);
        // Kind 6 passes the request to the applier.
        run((ConfigApplier) received::add, request, 6);
        assertEquals(Arrays.asList(request), received);
    }

    @Test
    public void stopObserving() {
        LiveData liveData = new MutableLiveData();
        Observer observer = received::add;
        liveData.observeForever(observer);
        // Kind 7 removes the given observer from the LiveData that the holder wraps.
        run(new LifecycleHolder(liveData), observer, 7);
        assertFalse(liveData.hasObservers());
    }

    @Test
    public void register() {
        DataHolder holder = new DataHolder();
        // Kind 8 registers the observer on the holder's data, so a value set later reaches it.
        run(holder, (DataObserver) received::add, 8);
        holder.getData().setValue("v");
        assertEquals(Arrays.asList("v"), received);
    }

    @Test
    public void removeHolder() {
        // Kind 9 removes one holder per run. The completer finishes only when no holders are left,
        // and both completer and pending are cleared at that point.
        HolderRegistry registry = new HolderRegistry();
        LifecycleHolder first = new LifecycleHolder(null);
        LifecycleHolder second = new LifecycleHolder(null);
        registry.holders.addAll(Arrays.asList(first, second));
        Completer completer = new Completer();
        registry.completer = completer;
        registry.pending = completer.future;
        run(registry, first, 9);
        assertFalse(completer.future.isDone());
        run(registry, second, 9);
        assertTrue(completer.future.isDone());
        assertNull(registry.completer);
        assertNull(registry.pending);
    }

    @Test
    public void terminated() {
        DeferrableSurface surface = new DeferrableSurface();
        // Read after construction, so the expected drop of one reflects only the termination
        // handling.
        int count = DeferrableSurface.totalSurfaces.get();
        surface.terminationFuture.complete(null);
        // With the termination future already completed, kind 10 decrements the surface total and
        // logs a termination message.
        run(surface, "st", 10);
        assertEquals(count - 1, DeferrableSurface.totalSurfaces.get());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DeferrableSurface");
        assertTrue(logs.get(logs.size() - 1).msg.startsWith("Surface terminated"));
    }

    @Test
    public void terminationFails() {
        DeferrableSurface surface = new DeferrableSurface();
        // When termination fails, kind 10 throws with the closed flag and use count in its message
        // and logs an error whose stack-trace text is the argument string.
        surface.useCount = 2;
        surface.terminationFuture.completeExceptionally(new Exception());
        IllegalArgumentException thrown =
                assertThrows(IllegalArgumentException.class, () -> run(surface, "st", 10));
        assertTrue(thrown.getMessage().contains("[closed: false, use_count: 2]"));
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("DeferrableSurface").get(1);
        assertTrue(item.type == Log.ERROR && item.msg.endsWith("Stack Trace:\nst"));
    }

    @Test
    public void outputs() {
        Surface videoSurface = surface();
        Surface rendererSurface = surface();
        ProcessorOutput videoOutput = new ProcessorOutput(videoSurface);
        ProcessorOutput rendererOutput = new ProcessorOutput(rendererSurface);
        VideoSession session = videoSession();
        SurfaceRenderer renderer = surfaceRenderer();
        // Kinds 19 and 24 map each output to its Surface and add that Surface to the config's
        // output list. Closing the video output removes it from both.
        run(session, videoOutput, 19);
        run(renderer, rendererOutput, 24);
        assertSame(videoSurface, session.outputSurfaces.get(videoOutput));
        assertTrue(session.config.outputSurfaces.contains(videoSurface));
        assertSame(rendererSurface, renderer.outputSurfaces.get(rendererOutput));
        assertTrue(renderer.config.outputSurfaces.contains(rendererSurface));
        videoOutput.requestClose();
        assertTrue(session.outputSurfaces.isEmpty() && session.config.outputSurfaces.isEmpty());
    }

    @Test
    public void videoInput() {
        VideoSession session = videoSession();
        SurfaceRequest request = request(true);
        PendingResult result = new PendingResult();
        request.pendingResult = result;
        // Kind 20 counts the input, stores the pending result by request, and gives the request a
        // SurfaceTask listener that runs on the session's executor.
        run(session, request, 20);
        assertEquals(1, session.frameCount);
        assertSame(result, session.results.get(request));
        assertTrue(request.resultListener instanceof SurfaceTask);
        assertSame(session.executor, request.resultExecutor);
        Surface surface = request.getSurface();
        // The input Surface stays valid and its texture listens for frames until the request is
        // released, which invalidates the Surface and brings frameCount back to 0.
        assertTrue(surface.isValid() && listens(texture(surface)));
        request.release();
        assertFalse(surface.isValid());
        assertEquals(0, session.frameCount);
    }

    @Test
    public void offGlThread() {
        VideoSession session = videoSession();
        // A thread that was never started is never the current thread, so the GL-thread check
        // fails.
        session.config.glThread = new Thread();
        assertThrows(IllegalStateException.class, () -> run(session, request(true), 20));
    }

    @Test
    public void rendererInputs() {
        SurfaceRenderer renderer = surfaceRenderer();
        SurfaceRequest primary = request(true);
        SurfaceRequest secondary = request(false);
        // Kind 23 takes both textures, but only the secondary one gets a frame listener. Releasing
        // the secondary drops the input count from 2 to 1.
        run(renderer, primary, 23);
        run(renderer, secondary, 23);
        assertEquals(2, renderer.inputSurfaceCount);
        assertSame(renderer.primaryTexture, texture(primary.getSurface()));
        assertSame(renderer.secondaryTexture, texture(secondary.getSurface()));
        assertFalse(listens(renderer.primaryTexture));
        assertTrue(listens(renderer.secondaryTexture));
        secondary.release();
        assertEquals(1, renderer.inputSurfaceCount);
        assertFalse(secondary.getSurface().isValid());
    }

    @Test
    public void sessionHolder() {
        ProcessorOutput output = new ProcessorOutput(null);
        // Kind 21 takes the consumer out of the AtomicReference and gives it a SessionHolder for
        // the output.
        run(output, new AtomicReference<>((ResultConsumerFn) received::add), 21);
        assertSame(output, ((SessionHolder) received.get(0)).output);
    }
}
