package app.wrapper;

import static org.junit.Assert.*;

import android.graphics.Rect;
import android.media.Image;
import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.*;
import androidx.lifecycle.D_2;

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
import java.util.*;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class MultiRoleAdapterRolesTest {
    @Test
    public void registrySetKeepsLastValue() {
        Map<?, ?> m =
                (Map<?, ?>)
                        new MultiRoleAdapter(
                                        new LinkedHashSet<>(
                                                Arrays.asList(
                                                        new RegistryEntry("a"),
                                                        new RegistryEntry("b"))))
                                .delegate;
        assertEquals(Collections.singletonMap(RegistryKey.class, "b"), m);
    }

    @Test
    public void kindsPickTheirDelegate() {
        ShadowBuild.setModel("Redmi Note 8");
        assertTrue(new MultiRoleAdapter(4).delegate instanceof SmallDisplaySizeQuirk);
        assertNull(new MultiRoleAdapter(3).delegate);
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setModel("SM-T580");
        assertTrue(new MultiRoleAdapter(3).delegate instanceof ExtraCroppingQuirk);
        assertNull(new MultiRoleAdapter(4).delegate);
        Object q = new ExtraCroppingQuirk(), c = new CaptureSessionOnClosedNotCalledQuirk();
        assertSame(c, new MultiRoleAdapter(new QuirkSet(Arrays.asList(q, c))).delegate);
        Object d = new MultiRoleAdapter(12).delegate;
        assertTrue(d instanceof D_2);
        assertNotSame(d, new MultiRoleAdapter(12).delegate);
        LinkedCacheMap lc = (LinkedCacheMap) new MultiRoleAdapter(25).delegate;
        for (int i = 0; i < 6; i++) lc.put(i, i);
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), new ArrayList<>(lc.keySet()));
    }

    @Test
    public void kind7FollowsSpec() {
        MultiRoleAdapter a = spec(90), b = spec(90);
        assertEquals(a, b);
        assertNotEquals(a, spec(0));
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals(a.delegate.toString(), a.toString());
    }

    static MultiRoleAdapter spec(int r) {
        return new MultiRoleAdapter(new Size(4, 3), new Rect(0, 0, 4, 3), r);
    }

    @Test
    public void streamSinkSetAndCleared() {
        EventStreamBridge br = new EventStreamBridge();
        messaging.EventSink s = new messaging.EventSink() {};
        MultiRoleAdapter a = new MultiRoleAdapter(br, 0);
        a.onListen(s);
        assertSame(s, br.sink);
        a.onCancel();
        assertNull(br.sink);
    }

    @Test
    public void failureClosesFrame() {
        int[] n = {0};
        MultiRoleAdapter a = new MultiRoleAdapter((imaging.ImageFrame) () -> n[0]++, 0);
        a.onSuccess("x");
        assertEquals(0, n[0]);
        a.onFailure(new Exception());
        assertEquals(1, n[0]);
    }

    @Test
    public void lookupGivesCipher() throws Exception {
        Object c = new MultiRoleAdapter(new EngineSource(), 0).getInstance("AES/CBC/PKCS5Padding");
        assertEquals("AES/CBC/PKCS5Padding", ((Cipher) c).getAlgorithm());
    }

    @Test
    public void planeData() {
        ByteBuffer buf = ByteBuffer.allocate(1);
        MultiRoleAdapter a =
                new MultiRoleAdapter(
                        new Image.Plane() {
                            public int getRowStride() {
                                return 8;
                            }

                            public int getPixelStride() {
                                return 2;
                            }

                            public ByteBuffer getBuffer() {
                                return buf;
                            }
                        },
                        0);
        assertEquals(8, a.getRowStride());
        assertEquals(2, a.getPixelStride());
        assertSame(buf, a.getBuffer());
    }

    @Test
    public void sessionIdAndCamera() {
        SessionException e = new SessionException(null);
        MultiRoleAdapter a = new MultiRoleAdapter(e, 0);
        assertEquals(new UUID(0, 0), a.getSessionId());
        assertSame(e, a.getCamera());
    }
}
