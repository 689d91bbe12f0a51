package streams;

import java.io.IOException;

/** Reads up to length bytes into buffer at offset and returns how many were read, or -1 at the end. */
public interface InputSource {
   /**
    * The count may be smaller than length; only -1 means there is no more data.
    */
   int read(byte[] buffer, int offset, int length) throws IOException;
}
