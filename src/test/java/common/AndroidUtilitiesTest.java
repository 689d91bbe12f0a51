/*
 * Robolectric tests for small Android helpers. They cover forwarding an edge effect's distance and
 * pull, finding a system photo picker activity, a listener that passes one event to several
 * listeners, and describing a throwable together with its cause and stack trace.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.widget.EdgeEffect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilitiesTest {
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void edgeEffect() {
        // The overrides return a fixed distance and a pull of delta times displacement. The
        // expected 0.25 and 0.2 * 0.5 = 0.1 therefore show that the compat calls reach these
        // methods.
        EdgeEffect effect =
                new EdgeEffect(context) {
                    @Override
                    public float getDistance() {
                        return 0.25f;
                    }

                    @Override
                    public float onPullDistance(float deltaDistance, float displacement) {
                        return deltaDistance * displacement;
                    }
                };
        assertEquals(0.25f, EdgeEffectCompat.getDistance(effect), 0);
        assertEquals(0.1f, EdgeEffectCompat.onPull(effect, 0.2f, 0.5f), 1e-6);
    }

    @Test
    public void photoPicker() {
        Intent intent = new Intent("androidx.activity.result.contract.action.PICK_IMAGES");
        // No activity resolves the picker intent yet, so the lookup gives null.
        assertNull(PhotoPickerUtils.findPhotoPickerActivity(context));
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = new ActivityInfo();
        resolveInfo.activityInfo.packageName = "p";
        resolveInfo.activityInfo.name = "A";
        resolveInfo.activityInfo.applicationInfo = new ApplicationInfo();
        // The activity is marked as belonging to a system app before it is registered for the
        // intent, and the lookup then returns it.
        resolveInfo.activityInfo.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(intent, resolveInfo);
        assertEquals("A", PhotoPickerUtils.findPhotoPickerActivity(context).activityInfo.name);
    }

    @Test
    public void compositeListener() {
        List<Object> got = new ArrayList<>();
        // The constructor's listener runs first, then the ones added to listeners in order. A null
        // constructor listener is rejected with NullPointerException.
        CompositeListener listener = new CompositeListener(context, got::add);
        listener.listeners.add((ListenerContract) dispatched -> got.add("second"));
        events.RenderEvent event = new events.RenderEvent(new builders.EventBuilder(1), 0);
        listener.dispatch(event);
        assertEquals(Arrays.asList(event, "second"), got);
        assertThrows(NullPointerException.class, () -> new CompositeListener(context, null));
    }

    @Test
    public void describe() {
        Exception e = new IllegalStateException("m", new Error("cause"));
        // The description holds the throwable's toString, its simple class name, and a cause line
        // that begins with the cause's toString followed by the outer exception's stack trace.
        List<?> description = ThrowableDescriber.describe(e);
        assertEquals(e.toString(), description.get(0));
        assertEquals("IllegalStateException", description.get(1));
        String cause = (String) description.get(2);
        assertTrue(
                cause.startsWith(
                        "Cause: java.lang.Error: cause, Stacktrace:"
                                + " java.lang.IllegalStateException: m"));
    }
}
