package imaging;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Identifies a camera by its ids (the first is the primary one) and an optional tag; equal by content. */
public class CameraIdentity {
    public final List<String> ids;
    public final Object tag;

    public CameraIdentity(List<String> ids, Object tag) {
        // Copies ids so later changes to the caller's list do not alter equality or hash.
        this.ids = new ArrayList<>(ids);
        this.tag = tag;
    }

    public String primaryId() {
        // Throws when ids is empty.
        return ids.get(0);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CameraIdentity)) {
            return false;
        }
        CameraIdentity other = (CameraIdentity) o;
        return ids.equals(other.ids) && Objects.equals(tag, other.tag);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ids, tag);
    }

    @Override
    public String toString() {
        // tag is left out of the text, so unequal identities can print alike.
        return "CameraIdentity" + ids;
    }
}
