package common;

import static org.junit.Assert.*;

import media.TsPacketReader;

import org.junit.Test;

import picker.*;

import prefs.PrefKey;

import java.io.*;

public class CommonUtilitiesTest {
    @Test
    public void clearRange() {
        Object[] a = {1, 2, 3, 4};
        ArrayUtils.clearRange(a, 1, 3);
        assertArrayEquals(new Object[] {1, null, null, 4}, a);
        assertTrue(
                assertThrows(NullPointerException.class, () -> ArrayUtils.clearRange(null, 0, 1))
                        .getMessage()
                        .contains("<this>"));
    }

    @Test
    public void io() throws Exception {
        IoUtils.closeQuietly(
                () -> {
                    throw new IOException();
                });
        assertThrows(
                IllegalStateException.class,
                () ->
                        IoUtils.closeQuietly(
                                () -> {
                                    throw new IllegalStateException();
                                }));
        byte[] src = new byte[9000];
        src[8999] = 7;
        ByteArrayInputStream in = new ByteArrayInputStream(src);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        IoUtils.copyExactly(in::read, out::write, 9000);
        assertArrayEquals(src, out.toByteArray());
        out.reset();
        assertThrows(
                IOException.class,
                () ->
                        IoUtils.copyExactly(
                                new ByteArrayInputStream(src, 0, 5)::read, out::write, 6));
        assertEquals(0, out.size());
        IoUtils.copyStream(new ByteArrayInputStream(src), out);
        assertArrayEquals(src, out.toByteArray());
        assertTrue(IoUtils.startsWith(new byte[] {1, 2}, new byte[] {1}));
        assertFalse(IoUtils.startsWith(new byte[] {1, 2}, new byte[] {2}));
        assertArrayEquals(new long[] {5}, IoUtils.toLongArray(new int[] {5}));
    }

    @Test
    public void itemAccessor() {
        ListHost h = new ListHost(new Object[] {"a", "b"}, new Object[] {"x", "y"});
        assertEquals("b", new ItemAccessor(h, 0).getItem(1));
        assertEquals("y", new ItemAccessor(h, 2).getItem(1));
        ListIteratorView v = (ListIteratorView) new ItemAccessor(h, 1).getItem(1);
        assertEquals("b", v.primary());
        assertEquals("y", v.secondary());
    }

    static long ts(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++)
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return PesTimestampParser.parseTimestamp(new TsPacketReader(b), 0, 256);
    }

    @Test
    public void pesTimestamp() {
        assertEquals(3, ts("47010020071000000001800000"));
        // short, error bit, other pid, no adaptation, no PCR flag
        for (String p :
                new String[] {
                    "47010020",
                    "47810020071000000001800000",
                    "47020020071000000001800000",
                    "47010010071000000001800000",
                    "47010020070000000001800000"
                }) assertEquals(-9223372036854775807L, ts(p));
    }

    @Test
    public void photoPickerMime() {
        assertEquals("image/*", PhotoPickerUtils.mimeTypeFor(new ImageMediaRequest()));
        assertEquals("video/*", PhotoPickerUtils.mimeTypeFor(new VideoMediaRequest()));
        assertNull(PhotoPickerUtils.mimeTypeFor(new AnyMediaRequest()));
        assertThrows(
                errors.NoWhenBranchException.class,
                () -> PhotoPickerUtils.mimeTypeFor(new MediaRequest() {}));
    }

    @Test
    public void getOrDefault() {
        PrefKey k = new PrefKey("k");
        assertEquals(4, StoreExtensions.getOrDefault(x -> x == k ? 4 : null, k, 9));
        assertEquals(9, StoreExtensions.getOrDefault(x -> null, k, 9));
    }

    @Test
    public void noGapClasses() {
        assertEquals(0, Defaults.NONE);
        assertEquals(new app.handlers.LoggingOptions(), new app.handlers.LoggingOptions());
    }
}
