package camera;

/** A camera thread-pool object handed to an internal.ResultConsumer (DispatchRunnable kind 2). */
public final class ThreadPoolHolder {
}
