package builders;

import common.ClientType;
import common.Payload;

/** Collects the fields of a RenderEvent. */
public final class EventBuilder {
    public final int kind;
    /**
     * Null until set, like payload.
     */
    public ClientType clientType;
    public Payload payload;

    public EventBuilder(int kind) {
        this.kind = kind;
    }
}
