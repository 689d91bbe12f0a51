package cameracore;

import java.util.ArrayList;
import java.util.List;

/** The quirks that apply to a device or camera, looked up by class. */
public class QuirkSet {
    private final List<Object> quirks;

    public QuirkSet(List<?> quirks) {
        // Copied, so later changes to the caller's list have no effect; a null element makes get
        // throw NullPointerException.
        this.quirks = new ArrayList<>(quirks);
    }

    /** Returns the quirk of exactly this class, or null when the set does not hold one. */
    public <T> T get(Class<T> quirkClass) {
        for (Object quirk : quirks) {
            // Exact class only: a subclass instance does not match. The first match wins.
            if (quirk.getClass() == quirkClass) {
                return quirkClass.cast(quirk);
            }
        }
        return null;
    }
}
