/*
 * Reads a 33-bit timestamp from a packet when the packet matches the requested pid and its flag
 * bits allow it; each rejection returns the sentinel Long.MIN_VALUE + 1.
 */
package common;

import media.TsPacketReader;

public abstract class PesTimestampParser {

   // Returns -9223372036854775807L when the packet carries no matching timestamp.
   public static long parseTimestamp(TsPacketReader packet, int startPosition, int pid) {
      packet.setPosition(startPosition);
      // Fewer than five bytes after startPosition cannot hold the four-byte header plus the
      // following length byte.
      if(packet.bytesLeft() < 5) {
         return -9223372036854775807L;
      } else {
         int header = packet.readInt();
         // A packet with bit 23 of the header set is rejected.
         if((8388608 & header) != 0) {
            return -9223372036854775807L;
         } else if((0x1fff00 & header) >> 8 != pid) {
            return -9223372036854775807L;
         } else if((header & 32) != 0 && packet.readUnsignedByte() >= 7 && packet.bytesLeft() >= 7) {
            if((packet.readUnsignedByte() & 16) != 16) {
               return -9223372036854775807L;
            } else {
               byte[] timestampBytes = new byte[6];
               packet.readBytes(timestampBytes, 0, timestampBytes.length);
               // Builds 33 bits from the first four bytes and the top bit of the fifth; the sixth
               // byte is read but not used. For example, bytes 00 00 00 01 80 give 3.
               return ((long)timestampBytes[0] & 255L) << 25 | ((long)timestampBytes[1] & 255L) << 17 | ((long)timestampBytes[2] & 255L) << 9 | ((long)timestampBytes[3] & 255L) << 1 | ((long)timestampBytes[4] & 255L) >> 7;
            }
         } else {
            return -9223372036854775807L;
         }
      }
   }
}
