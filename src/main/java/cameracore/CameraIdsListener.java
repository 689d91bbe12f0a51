package cameracore;

import java.util.List;

/** Told the full list of available camera ids whenever it changes. */
public interface CameraIdsListener {
    /**
     * Gets the whole list each time, not the difference.
     */
    void onCamerasUpdated(List<String> ids);
}
