package events;

import builders.EventBuilder;
import common.ClientType;
import common.Payload;

/** A logged event: the client type and payload set on its EventBuilder. */
public final class RenderEvent {
    public final ClientType clientType;
    public final Payload payload;
    public final int kind;

    /**
     * Copies clientType and payload now; kind comes from the caller, not the builder.
     */
    public RenderEvent(EventBuilder builder, int kind) {
        this.clientType = builder.clientType;
        this.payload = builder.payload;
        this.kind = kind;
    }
}
