package sources;

import androidx.lifecycle.Observer;
import functions.SourceFunc;

/** Observes a source and passes each value to its function. */
public class SourceConsumer implements Observer {
    public final SourceFunc func;
    /** Role the caller built it for. */
    public final int kind;

    public SourceConsumer(SourceFunc func, int kind) {
        this.func = func;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // Every value, null included, goes straight to func; kind plays no part here.
        func.apply(value);
    }
}
