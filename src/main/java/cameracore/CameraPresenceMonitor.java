package cameracore;

import imaging.CameraIdentity;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** Tracks which cameras are present and tells its listeners of every camera that comes or goes. */
public class CameraPresenceMonitor {
    /** Asks the camera source to report its cameras again. */
    public interface RefreshTrigger {
        void requestRefresh();
    }

    /** Creates cameras for the ids it is given and reports which ones it can serve. */
    public interface CameraFactory {
        void updateAvailableCameras(List<String> ids);

        List<String> getAvailableCameraIds();
    }

    /** Told of each camera added or removed, then of the whole change. */
    public interface PresenceListener {
        void onCameraAdded(String id);

        void onCameraRemoved(String id);

        void onChange(Set<CameraIdentity> added, Set<CameraIdentity> removed);
    }

    /**
     * Starts false.
     */
    public final AtomicBoolean active = new AtomicBoolean();
    public RefreshTrigger refreshTrigger;
    public CameraFactory cameraFactory;
    /**
     * A plain list with no lock; readers and writers must agree on one thread or guard it
     * themselves.
     */
    public List<CameraIdentity> currentCameras = new ArrayList<>();
    public CameraIdsListener cameraRepository;
    /**
     * Copy-on-write, so listeners can be added or removed while events are sent; each loop sees a
     * snapshot.
     */
    public final List<CameraIdsListener> dependentListeners = new CopyOnWriteArrayList<>();
    public final List<PresenceListener> presenceListeners = new CopyOnWriteArrayList<>();

    public void onCameraAdded(String id) {
        // In the order added; a listener that throws stops the rest.
        for (PresenceListener listener : presenceListeners) {
            listener.onCameraAdded(id);
        }
    }

    public void onCameraRemoved(String id) {
        for (PresenceListener listener : presenceListeners) {
            listener.onCameraRemoved(id);
        }
    }

    public void dispatchChange(Set<CameraIdentity> added, Set<CameraIdentity> removed) {
        // All listeners receive the same set instances, so one listener's changes reach the next.
        for (PresenceListener listener : presenceListeners) {
            listener.onChange(added, removed);
        }
    }
}
