/*
 * Runs one of three deferred jobs chosen by taskKind, casting the untyped first to fourth fields
 * to the types each job expects and passing stamp along. Kind 0 waits on a latch, then loads a
 * contact query. Kind 1 initializes a contact initializer, then either posts an InitProcessor to a
 * handler or hands it to the initializer's executor. Any other kind forwards a lost capture buffer
 * to a camera capture callback. Every throwable, checked or not, leaves run through rethrow
 * unchanged.
 */
package app.tasks;

import init.InitHolder;

import startup.InitProcessor;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import common.AppContext;

import support.CameraCallbackHolder;
import loader.ContactInitializer;
import loader.InitRunnable;
import listeners.ContactListener;
import query.ContactQuery;

public final class CameraCallbackRunnable implements Runnable {
    public final int taskKind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final long stamp;

    public CameraCallbackRunnable(Object first, Object second, Object third, Object fourth, long stamp, int taskKind) {
        this.taskKind = taskKind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.stamp = stamp;
    }

    @Override
    public final void run() {
        try {
            switch (this.taskKind) {
                case 0: {
                    CountDownLatch latch = (CountDownLatch) this.first;
                    ContactResolver resolver = (ContactResolver) this.second;
                    ContactQuery query = (ContactQuery) this.third;
                    ConcurrentHashMap results = (ConcurrentHashMap) this.fourth;
                    // Blocks until the latch reaches zero, so the load starts only after every
                    // task counting it down has finished; an interrupt throws
                    // InterruptedException, which leaves through rethrow.
                    latch.await();
                    resolver.load(query, new ContactCallback(results, this.stamp, resolver));
                    return;
                }
                case 1: {
                    InitHolder holder = (InitHolder) this.first;
                    ContactInitializer initializer = (ContactInitializer) this.second;
                    Handler handler = (Handler) this.third;
                    ContactListener listener = (ContactListener) this.fourth;
                    initializer.initialize(AppContext.context);
                    Context context = AppContext.context;
                    InitProcessor processor = new InitProcessor(holder, initializer, listener, this.stamp);
                    // The thread check comes after initialize has already run and the processor
                    // was built, so a call off the main thread still performs initialization
                    // before throwing.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        throw new IllegalStateException("ensureInitializationComplete must be called on the main thread");
                    } else if (initializer.initResult == null) {
                        throw new IllegalStateException("ensureInitializationComplete must be called after startInitialization");
                    } else if (initializer.ready) {
                        handler.post(processor);
                    } else {
                        initializer.executor.execute(new InitRunnable(initializer, context, handler, processor, 0));
                    }
                    return;
                }
                default: {
                    CameraCallbackHolder callbackHolder = (CameraCallbackHolder) this.first;
                    CameraCaptureSession session = (CameraCaptureSession) this.second;
                    CaptureRequest request = (CaptureRequest) this.third;
                    Surface surface = (Surface) this.fourth;
                    ((CameraCaptureSession.CaptureCallback) callbackHolder.callback).onCaptureBufferLost(session, request, surface, this.stamp);
                    return;
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The cast to T lets checked exceptions leave run without being wrapped; nothing is ever
     * returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
