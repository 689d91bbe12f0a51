package support;

/** Holds a CameraCaptureSession.CaptureCallback that events are forwarded to. */
public final class CameraCallbackHolder {
    public final Object callback;

    public CameraCallbackHolder(Object callback) {
        this.callback = callback;
    }
}
