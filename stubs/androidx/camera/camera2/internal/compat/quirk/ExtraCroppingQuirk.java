// Stand-in for CameraX's camera2 ExtraCroppingQuirk: no served package has this class in the form the library calls.
package androidx.camera.camera2.internal.compat.quirk;

/** Quirk: on the affected devices cameras crop more of the frame than requested. */
public class ExtraCroppingQuirk {
}
