package quirks;

import cameracore.QuirkSet;
import java.util.Collections;

/** Holds the quirks that apply to the current device; empty until the device's quirks are set. */
public final class DeviceQuirkRegistry {
    public static volatile QuirkSet quirks = new QuirkSet(Collections.emptyList());

    private DeviceQuirkRegistry() {
    }
}
