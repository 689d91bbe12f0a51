package camera;

/** A camera callback object handed to an internal.ResultConsumer (DispatchRunnable kind 5). */
public final class CallbackHolder {
}
