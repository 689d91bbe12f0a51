package functions;

import livedata.LiveDataHost;

/** Sets a value from a source on the host. */
public class SourceFunc {
    public final LiveDataHost host;
    /** Role the caller built it for. */
    public final int kind;

    public SourceFunc(LiveDataHost host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    /**
     * LiveData's setValue must run on the main thread, so call apply there.
     */
    public void apply(Object value) {
        host.setValue(value);
    }
}
