/*
 * Static helpers for bytes and streams: closing without checked exceptions, copying through an
 * 8192-byte buffer, testing byte prefixes and widening numeric arrays.
 */
package common;

import streams.InputSource;
import streams.OutputSink;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

public abstract class IoUtils {

   private static final int COPY_BUFFER_SIZE = 8192;


   /**
    * A null closeable is ignored. Checked exceptions thrown by close are swallowed, and runtime
    * exceptions are rethrown.
    */
   public static void closeQuietly(Closeable closeable) {
      if(closeable != null) {
         try {
            closeable.close();
            return;
         } catch (RuntimeException e) {
            throw e;
         } catch (Exception e) {
         }
      }

   }

   /**
    * Copies count bytes in chunks of at most 8192. Every read must fill its whole chunk, so a
    * short read throws even if more bytes could follow. For example, count 20000 gives chunks of
    * 8192, 8192 and 3616, and a count of zero or less copies nothing.
    */
   public static void copyExactly(InputSource source, OutputSink sink, int count) throws IOException {
      byte[] buffer = new byte[COPY_BUFFER_SIZE];

      int read;
      for(int remaining = count; remaining > 0; remaining -= read) {
         int chunk = Math.min(remaining, COPY_BUFFER_SIZE);
         read = source.read(buffer, 0, chunk);
         if(read != chunk) {
            throw new IOException("Failed to copy the given amount of bytes from the inputstream to the output stream.");
         }

         sink.write(buffer, 0, read);
      }

   }

   /**
    * Copies until read returns -1. The output is neither flushed nor closed here.
    */
   public static void copyStream(InputStream input, OutputStream output) throws IOException {
      byte[] buffer = new byte[COPY_BUFFER_SIZE];

      while(true) {
         int read = input.read(buffer);
         if(read == -1) {
            return;
         }

         output.write(buffer, 0, read);
      }
   }

   public static boolean startsWith(byte[] data, byte[] prefix) {
      // A null prefix, or a prefix longer than data, gives false, and an empty prefix gives true.
      // data must be non-null whenever prefix is non-null.
      if(prefix != null && data.length >= prefix.length) {
         for(int i = 0; i < prefix.length; ++i) {
            if(data[i] != prefix[i]) {
               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * An int[] is widened into a new long[], a long[] is returned as the same instance, and any
    * other value, including null, gives null.
    */
   public static long[] toLongArray(Serializable value) {
      if(value instanceof int[]) {
         int[] ints = (int[])value;
         long[] longs = new long[ints.length];

         for(int i = 0; i < ints.length; ++i) {
            longs[i] = (long)ints[i];
         }

         return longs;
      } else {
         return value instanceof long[]?(long[])value:null;
      }
   }
}
