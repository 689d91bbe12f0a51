/*
 * Plain JVM tests for assorted helpers: clearing an array range, quiet closing and exact stream
 * copying, item access over two arrays, reading a timestamp from a transport stream packet,
 * mapping media requests to MIME types, and store lookup with a default.
 */
package common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import media.TsPacketReader;

import org.junit.Test;

import picker.AnyMediaRequest;
import picker.ImageMediaRequest;
import picker.MediaRequest;
import picker.VideoMediaRequest;

import prefs.PrefKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;

public class CommonUtilitiesTest {
    @Test
    public void clearRange() {
        Object[] items = {1, 2, 3, 4};
        // The range is half-open, so indices 1 and 2 become null and index 3 is kept. A null array
        // fails with a NullPointerException whose message names <this>.
        ArrayUtils.clearRange(items, 1, 3);
        assertArrayEquals(new Object[] {1, null, null, 4}, items);
        assertTrue(
                assertThrows(NullPointerException.class, () -> ArrayUtils.clearRange(null, 0, 1))
                        .getMessage()
                        .contains("<this>"));
    }

    @Test
    public void io() throws Exception {
        // closeQuietly swallows the IOException but lets the second closeable's
        // IllegalStateException through.
        IoUtils.closeQuietly(
                () -> {
                    throw new IOException();
                });
        Closeable failing =
                () -> {
                    throw new IllegalStateException();
                };
        assertThrows(IllegalStateException.class, () -> IoUtils.closeQuietly(failing));
        // The source is 9000 bytes with a marker in the last one, and copyExactly copies the full
        // count through the read and write callbacks.
        byte[] source = new byte[9000];
        source[8999] = 7;
        ByteArrayInputStream in = new ByteArrayInputStream(source);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        IoUtils.copyExactly(in::read, out::write, 9000);
        assertArrayEquals(source, out.toByteArray());
        out.reset();
        // With a 5-byte source asked for 6 bytes, copyExactly throws IOException and leaves out
        // empty.
        assertThrows(
                IOException.class,
                () ->
                        IoUtils.copyExactly(
                                new ByteArrayInputStream(source, 0, 5)::read, out::write, 6));
        assertEquals(0, out.size());
        IoUtils.copyStream(new ByteArrayInputStream(source), out);
        assertArrayEquals(source, out.toByteArray());
        // startsWith compares leading bytes with the prefix, and toLongArray widens each int.
        assertTrue(IoUtils.startsWith(new byte[] {1, 2}, new byte[] {1}));
        assertFalse(IoUtils.startsWith(new byte[] {1, 2}, new byte[] {2}));
        assertArrayEquals(new long[] {5}, IoUtils.toLongArray(new int[] {5}));
    }

    @Test
    public void itemAccessor() {
        // Kind 0 reads the first array and kind 2 the second. Kind 1 returns a view whose primary
        // and secondary are the items at that index in each array.
        ListHost host = new ListHost(new Object[] {"a", "b"}, new Object[] {"x", "y"});
        assertEquals("b", new ItemAccessor(host, 0).getItem(1));
        assertEquals("y", new ItemAccessor(host, 2).getItem(1));
        ListIteratorView view = (ListIteratorView) new ItemAccessor(host, 1).getItem(1);
        assertEquals("b", view.primary());
        assertEquals("y", view.secondary());
    }

    /**
     * Converts the hex text into bytes two digits at a time, then parses a timestamp starting at
     * offset 0 with limit 256.
     */
    static long timestamp(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] = (byte) Integer.parseInt(hex.substring(2 * index, 2 * index + 2), 16);
        }
        return PesTimestampParser.parseTimestamp(new TsPacketReader(bytes), 0, 256);
    }

    @Test
    public void pesTimestamp() {
        assertEquals(3, timestamp("47010020071000000001800000"));
        // short, error bit, other pid, no adaptation, no PCR flag
        String[] packets = {
            "47010020",
            "47810020071000000001800000",
            "47020020071000000001800000",
            "47010010071000000001800000",
            "47010020070000000001800000"
        };
        // Each rejected variant yields the same value, Long.MIN_VALUE + 1, instead of throwing.
        for (String packet : packets) {
            assertEquals(-9223372036854775807L, timestamp(packet));
        }
    }

    @Test
    public void photoPickerMime() {
        // Image and video requests map to wildcard MIME types and the any-media request maps to
        // null. An unknown subclass ends in NoWhenBranchException.
        assertEquals("image/*", PhotoPickerUtils.mimeTypeFor(new ImageMediaRequest()));
        assertEquals("video/*", PhotoPickerUtils.mimeTypeFor(new VideoMediaRequest()));
        assertNull(PhotoPickerUtils.mimeTypeFor(new AnyMediaRequest()));
        assertThrows(
                errors.NoWhenBranchException.class,
                () -> PhotoPickerUtils.mimeTypeFor(new MediaRequest() {}));
    }

    @Test
    public void getOrDefault() {
        PrefKey key = new PrefKey("k");
        // getOrDefault returns the stored value when the lookup yields non-null and the default
        // when it yields null.
        assertEquals(4, StoreExtensions.getOrDefault(asked -> asked == key ? 4 : null, key, 9));
        assertEquals(9, StoreExtensions.getOrDefault(asked -> null, key, 9));
    }

    @Test
    public void defaultsAndLoggingOptions() {
        // Two default LoggingOptions compare equal, so the class compares by value.
        assertEquals(0, Defaults.NONE);
        assertEquals(new app.handlers.LoggingOptions(), new app.handlers.LoggingOptions());
    }
}
