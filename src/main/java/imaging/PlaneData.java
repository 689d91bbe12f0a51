package imaging;

import java.nio.ByteBuffer;

/** One plane of image data: its pixel buffer and how rows and pixels are laid out in it. */
public interface PlaneData {
    /**
     * Bytes between the starts of consecutive rows; may include padding past the pixel data.
     */
    int getRowStride();

    int getPixelStride();

    ByteBuffer getBuffer();
}
