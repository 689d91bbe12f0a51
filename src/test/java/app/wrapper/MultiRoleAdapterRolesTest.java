/*
 * Exercises the roles the adapter takes on from its constructor arguments and an integer kind. It
 * either builds a delegate (a registry map, a device-specific camera quirk, a live data holder, a
 * bounded cache or a rotation spec) or forwards callbacks to the wrapped object. Those callbacks
 * include stream listen and cancel, success and failure, cipher lookup, plane accessors and
 * session fields. Robolectric supplies the Android classes and lets tests change the reported
 * device brand and model.
 */
package app.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.media.Image;
import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk;
import androidx.lifecycle.MutableLiveData;

import cache.LinkedCacheMap;

import cameracore.QuirkSet;

import channel.EventStreamBridge;

import crypto.EngineSource;

import drm.SessionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class MultiRoleAdapterRolesTest {
    @Test
    public void registrySetKeepsLastValue() {
        // Both entries write the single key RegistryKey.class, so the set's insertion order
        // decides which value remains: here it is b.
        Set<RegistryEntry> entries =
                new LinkedHashSet<>(Arrays.asList(new RegistryEntry("a"), new RegistryEntry("b")));
        Map<?, ?> registry = (Map<?, ?>) new MultiRoleAdapter(entries).delegate;
        assertEquals(Collections.singletonMap(RegistryKey.class, "b"), registry);
    }

    @Test
    public void kindsPickTheirDelegate() {
        // Kinds 3 and 4 each look up their own quirk for the current device. With this model only
        // kind 4 yields one, and after the brand and model change only kind 3 does.
        ShadowBuild.setModel("Redmi Note 8");
        assertTrue(new MultiRoleAdapter(4).delegate instanceof SmallDisplaySizeQuirk);
        assertNull(new MultiRoleAdapter(3).delegate);
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setModel("SM-T580");
        assertTrue(new MultiRoleAdapter(3).delegate instanceof ExtraCroppingQuirk);
        assertNull(new MultiRoleAdapter(4).delegate);
        Object cropQuirk = new ExtraCroppingQuirk();
        Object sessionQuirk = new CaptureSessionOnClosedNotCalledQuirk();
        // Given a QuirkSet, the adapter keeps the session-close quirk even though the cropping
        // quirk comes first in the list.
        QuirkSet quirks = new QuirkSet(Arrays.asList(cropQuirk, sessionQuirk));
        assertSame(sessionQuirk, new MultiRoleAdapter(quirks).delegate);
        // Two adapters of kind 12 get distinct MutableLiveData instances.
        Object delegate = new MultiRoleAdapter(12).delegate;
        assertTrue(delegate instanceof MutableLiveData);
        assertNotSame(delegate, new MultiRoleAdapter(12).delegate);
        // Kind 25 gives a LinkedCacheMap that keeps five entries here. After putting keys 0 to 5,
        // the eldest key 0 has been evicted and the remaining keys keep insertion order.
        LinkedCacheMap cache = (LinkedCacheMap) new MultiRoleAdapter(25).delegate;
        for (int index = 0; index < 6; index++) {
            cache.put(index, index);
        }
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), new ArrayList<>(cache.keySet()));
    }

    @Test
    public void kind7FollowsSpec() {
        // Adapters built from equal size, crop rect and rotation compare equal and share a hash
        // code. A different rotation breaks equality, and toString comes from the delegate.
        MultiRoleAdapter first = spec(90);
        MultiRoleAdapter second = spec(90);
        assertEquals(first, second);
        assertNotEquals(first, spec(0));
        assertEquals(first.hashCode(), second.hashCode());
        assertEquals(first.delegate.toString(), first.toString());
    }

    static MultiRoleAdapter spec(int rotation) {
        // Uses a 4x3 size with a full-frame crop rect, so only the rotation varies between calls.
        return new MultiRoleAdapter(new Size(4, 3), new Rect(0, 0, 4, 3), rotation);
    }

    @Test
    public void streamSinkSetAndCleared() {
        EventStreamBridge bridge = new EventStreamBridge();
        messaging.EventSink sink = new messaging.EventSink() {};
        // onListen stores the sink on the bridge and onCancel sets it back to null.
        MultiRoleAdapter adapter = new MultiRoleAdapter(bridge, 0);
        adapter.onListen(sink);
        assertSame(sink, bridge.sink);
        adapter.onCancel();
        assertNull(bridge.sink);
    }

    @Test
    public void failureClosesFrame() {
        // A one-element array lets the lambda change the close count.
        int[] closes = {0};
        imaging.ImageFrame frame = () -> closes[0]++;
        MultiRoleAdapter adapter = new MultiRoleAdapter(frame, 0);
        // Success leaves the frame open; failure closes it exactly once.
        adapter.onSuccess("x");
        assertEquals(0, closes[0]);
        adapter.onFailure(new Exception());
        assertEquals(1, closes[0]);
    }

    @Test
    public void lookupGivesCipher() throws Exception {
        MultiRoleAdapter adapter = new MultiRoleAdapter(new EngineSource(), 0);
        // Looking up a transformation string yields a Cipher for that exact algorithm.
        Object cipher = adapter.getInstance("AES/CBC/PKCS5Padding");
        assertEquals("AES/CBC/PKCS5Padding", ((Cipher) cipher).getAlgorithm());
    }

    @Test
    public void planeData() {
        // The plane stub returns strides 8 and 2 and a one-byte buffer. The adapter passes each
        // through unchanged, and the buffer by identity.
        ByteBuffer buffer = ByteBuffer.allocate(1);
        Image.Plane plane =
                new Image.Plane() {
                    public int getRowStride() {
                        return 8;
                    }

                    public int getPixelStride() {
                        return 2;
                    }

                    public ByteBuffer getBuffer() {
                        return buffer;
                    }
                };
        MultiRoleAdapter adapter = new MultiRoleAdapter(plane, 0);
        assertEquals(8, adapter.getRowStride());
        assertEquals(2, adapter.getPixelStride());
        assertSame(buffer, adapter.getBuffer());
    }

    @Test
    public void sessionIdAndCamera() {
        // getCamera returns the wrapped exception object itself.
        SessionException exception = new SessionException(null);
        MultiRoleAdapter adapter = new MultiRoleAdapter(exception, 0);
        assertEquals(new UUID(0, 0), adapter.getSessionId());
        assertSame(exception, adapter.getCamera());
    }
}
