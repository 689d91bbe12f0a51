/*
 * Writes length bytes from buffer, starting at offset; may throw IOException.
 */
package streams;

import java.io.IOException;

public interface OutputSink {
   void write(byte[] buffer, int offset, int length) throws IOException;
}
