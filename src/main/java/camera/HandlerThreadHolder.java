package camera;

import android.os.HandlerThread;

import controller.ControllerState;

import java.util.concurrent.Executor;

/** A controller's state with the handler thread (null when there is none) and executor it runs on. */
public final class HandlerThreadHolder {
    public final ControllerState state;
    /**
     * Null when the controller has no handler thread of its own.
     */
    public final HandlerThread handlerThread;
    public final Executor executor;

    public HandlerThreadHolder(ControllerState state, HandlerThread handlerThread, Executor executor) {
        this.state = state;
        this.handlerThread = handlerThread;
        this.executor = executor;
    }
}
