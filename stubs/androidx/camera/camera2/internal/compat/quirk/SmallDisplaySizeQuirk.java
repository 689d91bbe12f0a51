// Stand-in for CameraX's camera2 SmallDisplaySizeQuirk: no served package has this class in the form the library calls.
package androidx.camera.camera2.internal.compat.quirk;

/** Quirk: on the affected devices the display size is reported smaller than it is. */
public class SmallDisplaySizeQuirk {
}
