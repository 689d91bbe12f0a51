/*
 * Packs one of many small callbacks into a single Runnable: taskKind picks the branch in run, and
 * target and argument are cast to whatever that branch needs, so callers can hand deferred work to
 * an executor or Handler. The branches cover result-channel replies, camera surface and texture
 * setup, connection pool bookkeeping, LiveData source wiring, lifecycle and thread cleanup, player
 * state updates and analytics events. The longer branches live in private helpers, which run calls
 * directly. Each branch returns after its own work; none falls through to another.
 */
package app.tasks;

import camera.CallbackHolder;
import camera.ConfigApplier;
import camera.HandlerThreadHolder;
import camera.PendingResult;
import camera.ReleasableHolder;
import camera.ResultRunnable;
import camera.SessionHolder;
import camera.ShutdownExecutor;
import camera.SurfaceRequest;
import camera.ThreadPoolHolder;

import internal.DataHolder;
import internal.DataObserver;
import internal.DeferrableSurface;
import internal.HolderRegistry;
import internal.LifecycleHolder;
import internal.ResultConsumer;

import timeline.MediaTimeline;
import timeline.TimelinePeriod;

import util.StateChecks;
import util.ValueSource;

import player.EventNotifier;
import player.PlaybackSnapshot;
import player.PlaybackUpdate;
import player.PlayerHolder;
import player.PlayerImpl;
import player.StateLock;
import player.TimelineWrapper;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Size;
import android.view.Surface;

import androidx.lifecycle.MediatorSource;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import source.PeriodId;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import common.Logger;

import support.ConnectionRef;
import connections.ConnectionState;
import connections.ConnectionHandle;
import connections.ConnectionEntry;
import connections.ConnectionPool;
import processing.VideoSession;
import processing.VideoConfig;
import processing.FrameListener;
import processing.ProcessorOutput;
import rendering.SurfaceRenderer;
import rendering.RendererConfig;
import rendering.FrameAvailableListener;
import analytics.ProvideCallback;
import analytics.EventDispatcher;
import gl.GlUtils;
import video.RenderTask;
import video.RendererState;
import video.RenderEvent;
import video.RenderView;
import providers.ListProvider;
import providers.LazyProvider;
import threads.ThreadConfig;
import futures.Completer;
import inject.ValueProvider;
import channels.ResultChannel;
import receivers.ValueReceiver;
import consumers.ResultConsumerFn;
import app.version.VersionStore;
import controller.ControllerState;
import cache.CacheHolder;
import work.LatchTask;
import work.SurfaceTask;
import livedata.LiveDataHost;
import executors.ExecutorHolder;
import results.ResultWrapper;
import factories.SurfaceFactory;
import collections.LiveDataMap;
import collections.MapEntryNode;
import sources.SourceConsumer;
import functions.SourceFunc;

public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the branch in run: values 0 to 28 each have a case, and every other value runs the
     * argument Runnable with the target's thread settings applied.
     */
    public final int taskKind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object target, Object argument, int taskKind) {
        this.taskKind = taskKind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Runs under the pool's monitor, so the active set, idle set and byKey change together. The
     * idle set is copied before entry joins it, so the loop releases only entries that were idle
     * before this call, and entry itself is released once, first.
     */
    private final void updateRequestState() {
        ConnectionPool pool = (ConnectionPool) this.target;
        ConnectionEntry entry = (ConnectionEntry) this.argument;
        synchronized (pool) {
            HashSet<ConnectionEntry> set = new HashSet<>(pool.idle);
            pool.active.remove(entry);
            pool.idle.add(entry);
            ConnectionHandle handle = entry.handle;
            ConnectionRef ref;
            // The key is dropped from byKey when the entry has no handle, the handle has no ref,
            // or the ref's ConnectionState reports invalid; a valid connection keeps its key.
            if (handle == null || (ref = handle.ref) == null || !((ConnectionState) ref.target).isValid()) {
                // With a null handle the key is null and nothing is removed.
                if ((handle != null ? handle.key() : null) != null) {
                    pool.byKey.remove(handle != null ? handle.key() : null);
                }
            }
            pool.release(entry);
            for (ConnectionEntry other : set) {
                pool.release(other);
            }
        }
    }

    private final void setupSurfaceTexture() {
        VideoSession session = (VideoSession) this.target;
        SurfaceRequest request = (SurfaceRequest) this.argument;
        session.frameCount++;
        VideoConfig config = session.config;
        // GlUtils checks the config's initialized flag and GL thread before any texture is
        // created; the new SurfaceTexture wraps config.textureId and its buffer takes the
        // requested size, for example 1920 by 1080.
        GlUtils.checkInitialized(config.initialized, true);
        GlUtils.checkGlThread(config.glThread);
        int textureId = config.textureId;
        SurfaceTexture texture = new SurfaceTexture(textureId);
        texture.setDefaultBufferSize(request.size.getWidth(), request.size.getHeight());
        Surface surface = new Surface(texture);
        ExecutorHolder executorHolder = session.executor;
        SurfaceTask surfaceTask = new SurfaceTask(session, request, 9);
        PendingResult pending;
        // pendingResult is read in the same locked step that installs the listener and executor;
        // if a result was already stored, it is handed to the new listener on the session executor
        // right away.
        synchronized (request.lock) {
            request.resultListener = surfaceTask;
            request.resultExecutor = executorHolder;
            pending = request.pendingResult;
        }
        if (pending != null) {
            executorHolder.execute(new ResultRunnable(surfaceTask, pending, 0));
        }
        // The surface goes to the requester with a FrameListener holding the texture and surface;
        // the session itself then receives frame-available callbacks on its handler.
        request.provideSurface(surface, session.executor, new FrameListener(session, request, texture, surface));
        texture.setOnFrameAvailableListener(session, session.handler);
    }

    private final void reportFailure() {
        RendererState state = (RendererState) this.target;
        // Acquiring and releasing the StateLock before dispatching makes this wait for any thread
        // holding it at that moment; the event is then timed for the period being read in the
        // analytics period queue.
        synchronized ((StateLock) this.argument) {
        }
        PlayerHolder holder = state.playerHolder;
        EventDispatcher dispatcher = holder.player.analytics;
        dispatcher.dispatch(dispatcher.eventTimeFor(dispatcher.periodQueue.readingPeriodId), 1013, new EventNotifier(27));
    }

    private final void provideOnce() {
        LazyProvider provider = (LazyProvider) this.target;
        ValueProvider valueProvider = (ValueProvider) this.argument;
        // A delegate other than UNSET means provide already ran, so a second call throws before
        // touching the callback.
        if (provider.delegate != LazyProvider.UNSET) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        ProvideCallback callback;
        // The callback is taken and cleared and the delegate set together under the lock;
        // onProvide then runs after the lock is released.
        synchronized (provider) {
            callback = provider.callback;
            provider.callback = null;
            provider.delegate = valueProvider;
        }
        callback.onProvide(valueProvider);
    }

    private final void addOrComplete() {
        ListProvider provider = (ListProvider) this.target;
        ValueProvider valueProvider = (ValueProvider) this.argument;
        // Under the provider's lock, the provider is queued in pending while values is null;
        // otherwise its value is fetched with get and added at once.
        synchronized (provider) {
            if (provider.values == null) {
                provider.pending.add(valueProvider);
            } else {
                provider.values.add(valueProvider.get());
            }
        }
    }

    @Override
    public final void run() {
        int kind = this.taskKind;
        // existing is used only by case 11, and positionDiscontinuity only by case 22, which
        // starts from true.
        Object existing = null;
        boolean positionDiscontinuity = true;
        switch (kind) {
            case 0:
                ((ResultChannel) this.target).success(this.argument);
                return;
            case 1: {
                ResultChannel channel = (ResultChannel) this.target;
                Exception exception = (Exception) this.argument;
                // Reports an empty error code, the localized message, and the exception's toString
                // as details.
                channel.error("", exception.getLocalizedMessage(), exception.toString());
                return;
            }
            case 2: {
                ThreadPoolHolder holder = (ThreadPoolHolder) this.target;
                ResultConsumer consumer = (ResultConsumer) this.argument;
                // getClass serves as a null check, throwing NullPointerException before the
                // consumer can see a null holder.
                holder.getClass();
                consumer.consume(holder);
                return;
            }
            case 3: {
                HandlerThreadHolder handlerHolder = (HandlerThreadHolder) this.target;
                Completer completer = (Completer) this.argument;
                ControllerState state = handlerHolder.state;
                CacheHolder cache = state.cache;
                // The cache's four collections and its count are reset under its lock, then the
                // resources are disposed.
                synchronized (cache.lock) {
                    cache.entries.clear();
                    cache.pendingEntries.clear();
                    cache.availableEntries.clear();
                    cache.removedEntries.clear();
                    cache.entryCount = 0;
                }
                state.resources.dispose();
                // With no handler thread, the executor is left as it is and only the completer is
                // signalled.
                if (handlerHolder.handlerThread != null) {
                    Executor executor = handlerHolder.executor;
                    // Only a ShutdownExecutor is shut down, and only when not already shut down,
                    // checked under its lock.
                    if (executor instanceof ShutdownExecutor) {
                        ShutdownExecutor shutdown = (ShutdownExecutor) executor;
                        synchronized (shutdown.lock) {
                            if (!shutdown.delegate.isShutdown()) {
                                shutdown.delegate.shutdown();
                            }
                        }
                    }
                    handlerHolder.handlerThread.quit();
                }
                // Completing with null last tells waiters that the whole teardown has finished.
                completer.set(null);
                return;
            }
            case 4: {
                ReleasableHolder firstHolder = (ReleasableHolder) this.target;
                ReleasableHolder secondHolder = (ReleasableHolder) this.argument;
                firstHolder.release();
                // The second holder is optional; the first is released in every case.
                if (secondHolder != null) {
                    secondHolder.release();
                }
                return;
            }
            case 5: {
                CallbackHolder holder = (CallbackHolder) this.target;
                ResultConsumer consumer = (ResultConsumer) this.argument;
                holder.getClass();
                consumer.consume(holder);
                return;
            }
            case 6:
                ((ConfigApplier) this.target).handleRequest((SurfaceRequest) this.argument);
                return;
            case 7: {
                LifecycleHolder holder = (LifecycleHolder) this.target;
                androidx.lifecycle.Observer observer = (androidx.lifecycle.Observer) this.argument;
                holder.getInfo().getStateData().removeObserver(observer);
                return;
            }
            case 8: {
                DataHolder holder = (DataHolder) this.target;
                DataObserver observer = (DataObserver) this.argument;
                holder.getData().register(observer);
                return;
            }
            case 9: {
                HolderRegistry registry = (HolderRegistry) this.target;
                LifecycleHolder holder = (LifecycleHolder) this.argument;
                synchronized (registry.lock) {
                    registry.holders.remove(holder);
                    // When the last holder leaves, the completer is completed with null and then
                    // cleared along with pending.
                    if (registry.holders.isEmpty()) {
                        registry.completer.getClass();
                        registry.completer.set(null);
                        registry.completer = null;
                        registry.pending = null;
                    }
                }
                return;
            }
            case 10: {
                DeferrableSurface surface = (DeferrableSurface) this.target;
                String stackTrace = (String) this.argument;
                try {
                    // Blocks until the surface's termination future completes; on normal
                    // completion the live surface total is decremented and both counts are logged.
                    surface.terminationFuture.get();
                    surface.logCounts(DeferrableSurface.totalSurfaces.decrementAndGet(), "Surface terminated", DeferrableSurface.usedSurfaces.get());
                    return;
                } catch (Exception e) {
                    Logger.error("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stackTrace);
                    // The closed flag and use count are read under the surface lock so the message
                    // shows a consistent pair; the failure then surfaces as
                    // IllegalArgumentException with the cause attached.
                    synchronized (surface.lock) {
                        Object[] values = new Object[3];
                        Boolean closed = surface.closed;
                        int useCount = surface.useCount;
                        values[0] = surface;
                        values[1] = closed;
                        values[2] = useCount;
                        String message = String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", values);
                        throw new IllegalArgumentException(message, e);
                    }
                }
            }
            case 11: {
                LiveDataHost host = (LiveDataHost) this.target;
                androidx.lifecycle.LiveData source = (androidx.lifecycle.LiveData) this.argument;
                // A fresh observer chain is built on each call, so an entry already stored for
                // this source never holds this consumer.
                SourceFunc sourceFunc = new SourceFunc(host, 1);
                SourceConsumer consumer = new SourceConsumer(sourceFunc, 2);
                if (source == null) {
                    throw new NullPointerException("source cannot be null");
                }
                MediatorSource wrapper = new MediatorSource(source, consumer);
                LiveDataMap liveMap = host.sources;
                // Looks the source up; a missing one gets a new node appended at the end of the
                // linked map, which sets both start and end when the map is empty.
                MapEntryNode node = liveMap.get(source);
                if (node != null) {
                    existing = node.value;
                } else {
                    MapEntryNode newNode = new MapEntryNode(source, wrapper);
                    liveMap.size++;
                    MapEntryNode last = liveMap.end;
                    if (last == null) {
                        liveMap.start = newNode;
                        liveMap.end = newNode;
                    } else {
                        last.next = newNode;
                        newNode.previous = last;
                        liveMap.end = newNode;
                    }
                }
                MediatorSource existingWrapper = (MediatorSource) existing;
                // Adding a source that already has an entry therefore throws here.
                if (existingWrapper != null && existingWrapper.observer != consumer) {
                    throw new IllegalArgumentException("This source was already added with the different observer");
                }
                // Only a newly added source is observed here, and only while the host has active
                // observers.
                if (existingWrapper == null && host.hasActiveObservers()) {
                    source.observeForever(wrapper);
                }
                return;
            }
            case 12: {
                LatchTask task = (LatchTask) this.target;
                CountDownLatch latch = (CountDownLatch) this.argument;
                try {
                    task.run();
                } finally {
                    // Counting down in finally releases waiters even when the task throws.
                    latch.countDown();
                }
                return;
            }
            case 13: {
                JobService service = (JobInfoSchedulerService) this.target;
                JobParameters parameters = (JobParameters) this.argument;
                // false tells the job scheduler not to reschedule this job.
                service.jobFinished(parameters, false);
                return;
            }
            case 14: {
                ResultWrapper wrapper = (ResultWrapper) this.target;
                Object value = this.argument;
                wrapper.result.success(value);
                return;
            }
            case 15: {
                ValueSource valueSource = (ValueSource) this.target;
                ((ValueReceiver) this.argument).receive(valueSource.current());
                return;
            }
            case 16: {
                ResultWrapper wrapper = (ResultWrapper) this.target;
                Object value = this.argument;
                wrapper.result.success(value);
                return;
            }
            case 17: {
                ConnectionEntry entry = (ConnectionEntry) this.target;
                ConnectionHandle handle = (ConnectionHandle) this.argument;
                entry.getClass();
                // beforeAttach runs while the entry still holds its old handle, and onHandleSet
                // runs after the new one is in place.
                handle.beforeAttach.run();
                entry.handle = handle;
                entry.onHandleSet.run();
                return;
            }
            case 18:
                updateRequestState();
                return;
            case 19: {
                VideoSession session = (VideoSession) this.target;
                ProcessorOutput output = (ProcessorOutput) this.argument;
                // Obtains the output's surface on the session executor, registers it with the GL
                // config and records it per output in outputSurfaces.
                Surface surface = output.obtainSurface(session.executor, new SurfaceFactory(session, output, 1));
                session.config.registerOutputSurface(surface);
                session.outputSurfaces.put(output, surface);
                return;
            }
            case 20:
                setupSurfaceTexture();
                return;
            case 21: {
                ProcessorOutput output = (ProcessorOutput) this.target;
                ((ResultConsumerFn) ((AtomicReference) this.argument).get()).accept(new SessionHolder(output));
                return;
            }
            case 22: {
                PlayerImpl player = (PlayerImpl) this.target;
                PlaybackUpdate update = (PlaybackUpdate) this.argument;
                // Subtracts this update's acknowledgements; the update is applied only once the
                // count reaches zero. For example, with 3 pending, an update acknowledging 2
                // leaves 1 and changes only the discontinuity fields, and a later one
                // acknowledging 1 applies its playback info.
                int pending = player.pendingOperationAcks -= update.operationAcks;
                // A discontinuity is recorded even while acknowledgements remain, so the update
                // that finally brings the count to zero still reports it.
                if (update.hasDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.hasPendingDiscontinuity = true;
                }
                if (pending == 0) {
                    MediaTimeline timeline = update.playbackInfo.timeline;
                    // Moving from a non-empty to an empty timeline resets the masked window index
                    // to -1 and the masked position to 0.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List list = Arrays.asList(((TimelineWrapper) timeline).timelines);
                        // Each per-source timeline is copied in order to the matching media source
                        // holder, and the two counts must match.
                        StateChecks.require(list.size() == player.mediaSourceHolders.size());
                        for (int index = 0; index < list.size(); index++) {
                            player.mediaSourceHolders.get(index).timeline = (MediaTimeline) list.get(index);
                        }
                    }
                    boolean pendingSeek = player.hasPendingDiscontinuity;
                    long position = -9223372036854775807L;
                    if (pendingSeek) {
                        // Arriving in the same period at exactly the requested position is not
                        // reported as a position discontinuity.
                        if (update.playbackInfo.periodId.equals(player.playbackInfo.periodId) && update.playbackInfo.positionUs == player.playbackInfo.requestedPositionUs) {
                            positionDiscontinuity = false;
                        }
                        if (positionDiscontinuity) {
                            // For non-ad periods, the period position becomes a window position:
                            // 2,000,000 us into a period that sits 500,000 us into the window
                            // gives 2,500,000 us. Ads or an empty timeline use the raw position.
                            if (!timeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                PlaybackSnapshot info = update.playbackInfo;
                                PeriodId periodId = info.periodId;
                                long start = info.positionUs;
                                Object periodUid = periodId.periodUid;
                                TimelinePeriod period = player.period;
                                timeline.getPeriodByUid(periodUid, period);
                                position = start + period.positionInWindowUs;
                            } else {
                                position = update.playbackInfo.positionUs;
                            }
                        }
                    } else {
                        positionDiscontinuity = false;
                    }
                    // The pending flag is cleared before notifying, while
                    // pendingDiscontinuityReason keeps its last value.
                    player.hasPendingDiscontinuity = false;
                    player.updatePlaybackInfo(update.playbackInfo, 1, positionDiscontinuity, player.pendingDiscontinuityReason, position, -1, false);
                    return;
                }
                return;
            }
            case 23: {
                SurfaceRenderer renderer = (SurfaceRenderer) this.target;
                SurfaceRequest request = (SurfaceRequest) this.argument;
                renderer.inputSurfaceCount++;
                RendererConfig config = renderer.config;
                boolean primary = request.primary;
                Size size = request.size;
                GlUtils.checkInitialized(config.initialized, true);
                GlUtils.checkGlThread(config.glThread);
                // primary selects which texture id backs the new SurfaceTexture.
                int textureId = primary ? config.primaryTextureId : config.secondaryTextureId;
                SurfaceTexture texture = new SurfaceTexture(textureId);
                texture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(texture);
                request.provideSurface(surface, renderer.executor, new FrameAvailableListener(renderer, texture, surface));
                // Only the secondary texture gets this renderer as its frame-available listener;
                // the primary texture is just stored.
                if (primary) {
                    renderer.primaryTexture = texture;
                } else {
                    renderer.secondaryTexture = texture;
                    texture.setOnFrameAvailableListener(renderer, renderer.handler);
                }
                return;
            }
            case 24: {
                SurfaceRenderer renderer = (SurfaceRenderer) this.target;
                ProcessorOutput output = (ProcessorOutput) this.argument;
                Surface surface = output.obtainSurface(renderer.executor, new SurfaceFactory(renderer, output, 2));
                renderer.config.registerOutputSurface(surface);
                renderer.outputSurfaces.put(output, surface);
                return;
            }
            case 25:
                reportFailure();
                return;
            case 26: {
                VersionStore store = (VersionStore) this.target;
                RenderEvent event = (RenderEvent) this.argument;
                RendererState state = ((RenderView) store.owner).rendererState;
                Handler handler = state.handler;
                // Without a handler the event is dropped.
                if (handler != null) {
                    handler.post(new RenderTask(state, event, 2));
                    return;
                }
                return;
            }
            case 27:
                provideOnce();
                return;
            case 28:
                addOrComplete();
                return;
            default: {
                ThreadConfig config = (ThreadConfig) this.target;
                Runnable runnable = (Runnable) this.argument;
                // Priority and StrictMode policy are set on the thread running this task before
                // the wrapped runnable starts, and they stay on that thread afterwards.
                android.os.Process.setThreadPriority(config.priority);
                StrictMode.ThreadPolicy policy = config.threadPolicy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                runnable.run();
                return;
            }
        }
    }
}
