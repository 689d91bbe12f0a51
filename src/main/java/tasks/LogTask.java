/*
 * Defers one call to SampleStore.log until the task is run, on whatever thread runs it.
 */
package tasks;

import common.SampleKey;
import common.SampleStore;
import events.RenderEvent;

/** Logs one event through its SampleStore when run. */
public final class LogTask implements Runnable {
    public final SampleStore owner;
    public final RenderEvent event;
    public final SampleKey key;
    public final String label;
    public final int kind;

    public LogTask(SampleStore owner, RenderEvent event, SampleKey key, String label, int kind) {
        this.owner = owner;
        this.event = event;
        this.key = key;
        this.label = label;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only the event is passed; the key, label and kind fields are kept but not read here.
        owner.log(event);
    }
}
