package camera;

import processing.ProcessorOutput;

/** Wraps a processor output for a ResultConsumerFn (DispatchRunnable kind 21). */
public final class SessionHolder {
    public final ProcessorOutput output;

    /**
     * The output is stored as given.
     */
    public SessionHolder(ProcessorOutput output) {
        this.output = output;
    }
}
