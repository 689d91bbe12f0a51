package common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.widget.EdgeEffect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilitiesTest {
    Context c = RuntimeEnvironment.getApplication();

    @Test
    public void edgeEffect() {
        EdgeEffect e =
                new EdgeEffect(c) {
                    @Override
                    public float getDistance() {
                        return 0.25f;
                    }

                    @Override
                    public float onPullDistance(float d, float x) {
                        return d * x;
                    }
                };
        assertEquals(0.25f, EdgeEffectCompat.getDistance(e), 0);
        assertEquals(0.1f, EdgeEffectCompat.onPull(e, 0.2f, 0.5f), 1e-6);
    }

    @Test
    public void photoPicker() {
        Intent i = new Intent("androidx.activity.result.contract.action.PICK_IMAGES");
        assertNull(PhotoPickerUtils.findPhotoPickerActivity(c));
        ResolveInfo r = new ResolveInfo();
        r.activityInfo = new ActivityInfo();
        r.activityInfo.packageName = "p";
        r.activityInfo.name = "A";
        r.activityInfo.applicationInfo = new ApplicationInfo();
        r.activityInfo.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(c.getPackageManager()).addResolveInfoForIntent(i, r);
        assertEquals("A", PhotoPickerUtils.findPhotoPickerActivity(c).activityInfo.name);
    }

    @Test
    public void compositeListener() {
        List<Object> got = new ArrayList<>();
        CompositeListener l = new CompositeListener(c, got::add);
        l.listeners.add((ListenerContract) e -> got.add("second"));
        events.RenderEvent ev = new events.RenderEvent(new builders.EventBuilder(1), 0);
        l.dispatch(ev);
        assertEquals(Arrays.asList(ev, "second"), got);
        assertThrows(NullPointerException.class, () -> new CompositeListener(c, null));
    }

    @Test
    public void describe() {
        Exception e = new IllegalStateException("m", new Error("cause"));
        List<?> d = ThrowableDescriber.describe(e);
        assertEquals(e.toString(), d.get(0));
        assertEquals("IllegalStateException", d.get(1));
        assertTrue(
                ((String) d.get(2))
                        .startsWith(
                                "Cause: java.lang.Error: cause, Stacktrace:"
                                    + " java.lang.IllegalStateException: m"));
    }
}
