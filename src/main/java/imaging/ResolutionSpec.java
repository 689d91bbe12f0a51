/*
 * A value object for an output resolution, made of a size, a crop rectangle and a rotation. equals
 * and hashCode both use all three fields, so two specs built separately with the same values match
 * in hash sets and maps. toString shows all three fields for logs.
 */
package imaging;

import android.graphics.Rect;
import android.util.Size;

/** A resolution with its crop rectangle and rotation, compared by value. */
public final class ResolutionSpec {
    public final Size size;
    public final Rect cropRect;
    public final int rotationDegrees;

    public ResolutionSpec(Size size, Rect cropRect, int rotationDegrees) {
        this.size = size;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResolutionSpec)) {
            return false;
        }
        ResolutionSpec other = (ResolutionSpec) o;
        // Size and Rect compare their dimensions and edges, not their identity, so equal copies
        // still match.
        return size.equals(other.size) && cropRect.equals(other.cropRect)
                && rotationDegrees == other.rotationDegrees;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes with a factor of 31, in the same field order that equals uses.
        // For example, a size hash of 5, a crop hash of 7 and a rotation of 90 give (5*31+7)*31+90
        // = 5112.
        return (size.hashCode() * 31 + cropRect.hashCode()) * 31 + rotationDegrees;
    }

    @Override
    public String toString() {
        return "ResolutionSpec{size=" + size + ", cropRect=" + cropRect
                + ", rotationDegrees=" + rotationDegrees + "}";
    }
}
