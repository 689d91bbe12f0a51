/*
 * Checks that two runnables forward their arguments unchanged. LatchedRunnable must pass its first
 * five constructor values, in order, to the ContactMerger. CameraCallbackRunnable must call
 * onCaptureBufferLost on the held callback with the frame number. Each fake appends what it gets
 * to received, and the assertions compare that list.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import internal.LifecycleHolder;

import merge.ContactMerger;

import org.junit.Test;

import processing.SessionState;

import support.CameraCallbackHolder;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CameraMergeTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty in each one.
     */
    final List<Object> received = new ArrayList<>();

    @Test
    public void merge() {
        LifecycleHolder first = new LifecycleHolder(null);
        LifecycleHolder second = new LifecycleHolder(null);
        SessionState firstState = new SessionState();
        SessionState secondState = new SessionState();
        Map.Entry entry = new AbstractMap.SimpleEntry<>(1, 2);
        // The lambda appends the five arguments in the order the merger receives them, so a
        // swapped argument fails the assertion.
        ContactMerger merger =
                (one, two, three, four, five) ->
                        received.addAll(Arrays.asList(one, two, three, four, five));
        // The trailing 2 is passed in but not checked; only the five merger arguments are
        // compared.
        new LatchedRunnable(merger, first, second, firstState, secondState, entry, 2).run();
        assertEquals(Arrays.asList(first, second, firstState, secondState, entry), received);
    }

    @Test
    public void bufferLost() {
        CameraCaptureSession.CaptureCallback callback =
                new CameraCaptureSession.CaptureCallback() {
                    @Override
                    public void onCaptureBufferLost(
                            CameraCaptureSession session,
                            CaptureRequest request,
                            Surface target,
                            long frameNumber) {
                        received.add(frameNumber);
                    }
                };
        // The nulls go to arguments the fake does not read; only 7L must reach
        // onCaptureBufferLost.
        new CameraCallbackRunnable(new CameraCallbackHolder(callback), null, null, null, 7L, 2)
                .run();
        assertEquals(Arrays.asList(7L), received);
    }
}
