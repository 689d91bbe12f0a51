package controller;

/** Resources a controller holds until they are disposed. */
public interface ControllerResources {
    /**
     * Releases the held resources; the controller must not use them afterwards.
     */
    void dispose();
}
