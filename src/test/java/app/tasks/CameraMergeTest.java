package app.tasks;

import static org.junit.Assert.*;

import android.hardware.camera2.*;
import android.view.Surface;

import internal.LifecycleHolder;

import merge.ContactMerger;

import org.junit.Test;

import processing.SessionState;

import support.CameraCallbackHolder;

import java.util.*;

public class CameraMergeTest {
    final List<Object> l = new ArrayList<>();

    @Test
    public void merge() {
        LifecycleHolder a = new LifecycleHolder(null), b = new LifecycleHolder(null);
        SessionState s = new SessionState(), t = new SessionState();
        Map.Entry e = new AbstractMap.SimpleEntry<>(1, 2);
        new LatchedRunnable(
                        (ContactMerger) (v, w, x, y, z) -> l.addAll(Arrays.asList(v, w, x, y, z)),
                        a,
                        b,
                        s,
                        t,
                        e,
                        2)
                .run();
        assertEquals(Arrays.asList(a, b, s, t, e), l);
    }

    @Test
    public void bufferLost() {
        CameraCaptureSession.CaptureCallback cb =
                new CameraCaptureSession.CaptureCallback() {
                    @Override
                    public void onCaptureBufferLost(
                            CameraCaptureSession s, CaptureRequest r, Surface t, long f) {
                        l.add(f);
                    }
                };
        new CameraCallbackRunnable(new CameraCallbackHolder(cb), null, null, null, 7L, 2).run();
        assertEquals(Arrays.asList(7L), l);
    }
}
