package quirks;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk;
import cameracore.QuirkSet;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Holds the quirks that apply to the current device, checked against the device on each lookup. */
public final class DeviceQuirkRegistry {
    /**
     * get is overridden so every lookup reruns the device checks, and the empty list passed here
     * is never consulted.
     */
    public static volatile QuirkSet quirks = new QuirkSet(Collections.emptyList()) {
        @Override
        public <T> T get(Class<T> quirkClass) {
            return new QuirkSet(deviceQuirks()).get(quirkClass);
        }
    };

    private DeviceQuirkRegistry() {
    }

    /** Each device quirk whose own static check, load(), passes on this device. */
    private static List<Object> deviceQuirks() {
        List<Object> deviceQuirks = new ArrayList<>();
        List<Class<?>> classes = List.of(ExtraCroppingQuirk.class, SmallDisplaySizeQuirk.class);
        try {
            for (Class<?> quirkClass : classes) {
                // Found as a declared method and made accessible, so load need not be public.
                Method load = quirkClass.getDeclaredMethod("load");
                load.setAccessible(true);
                // Static call with a null receiver; a null result would throw when unboxed.
                if ((Boolean) load.invoke(null)) {
                    // Needs a public no-argument constructor; any reflective failure becomes an
                    // IllegalStateException.
                    deviceQuirks.add(quirkClass.getConstructor().newInstance());
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return deviceQuirks;
    }
}
