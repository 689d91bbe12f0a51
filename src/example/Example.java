/*
 * Builds sample input for three library calls, a version summary, a transport-stream timestamp
 * parse and a bounded stream copy, and prints what each returns.
 */
import app.version.LibraryVersion;
import app.version.LibraryVersionList;
import app.version.VersionStore;
import common.IoUtils;
import common.PesTimestampParser;
import media.TsPacketReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/** Calls a few of the library's plain-JVM functions on input it makes and prints what they return. */
public class Example {
    public static void main(String[] args) throws Exception {
        Set<LibraryVersion> versions = new LinkedHashSet<>();
        versions.add(new LibraryVersion("core", "1.2.0"));
        versions.add(new LibraryVersion("media", "3.0.1"));
        VersionStore store = new VersionStore(null);
        store.versions.add(new LibraryVersion("plugin", "0.9"));
        System.out.println("version summary: " + new LibraryVersionList(versions, store).getVersionSummary());

        // A transport-stream packet of PID 0x100 whose adaptation field carries a clock of 90000.
        long clock = 90000;
        byte[] packet = new byte[188];
        // 0x47 is the transport-stream sync byte; bytes 1 and 2 carry the 13-bit PID, here 0x100.
        packet[0] = 0x47;
        packet[1] = 0x01;
        packet[2] = 0x00;
        // 0x30 signals an adaptation field plus payload; byte 4 is that field's length, 7, and
        // 0x10 in byte 5 sets the PCR flag.
        packet[3] = 0x30;
        packet[4] = 7;
        packet[5] = 0x10;
        // The 33-bit clock base spans bytes 6 to 10: 90000 gives 0, 0, 175, 200 (the low byte of
        // 45000) and 0, as 90000 is even.
        packet[6] = (byte) (clock >> 25);
        packet[7] = (byte) (clock >> 17);
        packet[8] = (byte) (clock >> 9);
        packet[9] = (byte) (clock >> 1);
        packet[10] = (byte) ((clock & 1) << 7);
        System.out.println("timestamp: " + PesTimestampParser.parseTimestamp(new TsPacketReader(packet), 0, 0x100));

        ByteArrayInputStream in = new ByteArrayInputStream("hello, library".getBytes("UTF-8"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Asks for only 5 of the 14 input bytes.
        IoUtils.copyExactly(in::read, out::write, 5);
        System.out.println("copied: " + out.toString("UTF-8") + " " + Arrays.toString(out.toByteArray()));
    }
}
