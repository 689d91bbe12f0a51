// Stand-in for CameraX's camera2 CaptureSessionOnClosedNotCalledQuirk: no served package has this class in the form the library calls.
package androidx.camera.camera2.internal.compat.quirk;

/** Quirk: on the affected devices the capture session's onClosed callback is not called. */
public class CaptureSessionOnClosedNotCalledQuirk {
}
