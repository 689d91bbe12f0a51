/*
 * A cursor over a byte array: each read moves position forward, and setPosition can move it to any
 * point. Callers should check bytesLeft first, because reading past the end throws
 * ArrayIndexOutOfBoundsException.
 */
package media;

/** Reads big-endian values from a byte array, starting at a settable position. */
public final class TsPacketReader {
   private final byte[] data;
   private int position;

   public TsPacketReader(byte[] data) {
      this.data = data;
   }

   public final void setPosition(int position) {
      this.position = position;
   }

   public final int bytesLeft() {
      return this.data.length - this.position;
   }

   public final int readUnsignedByte() {
      // Masking with 0xFF turns a signed byte such as -1 into 255.
      return this.data[this.position++] & 0xFF;
   }

   public final int readInt() {
      // Java evaluates the operands from left to right, so the bytes are read most significant
      // first: 01 02 03 04 gives 0x01020304. A first byte of 0x80 or more makes the result
      // negative.
      return readUnsignedByte() << 24 | readUnsignedByte() << 16 | readUnsignedByte() << 8 | readUnsignedByte();
   }

   public final void readBytes(byte[] buffer, int offset, int length) {
      System.arraycopy(this.data, this.position, buffer, offset, length);
      this.position += length;
   }
}
