/*
 * When run, it reaches the player's analytics through the renderer state and dispatches the event
 * under eventId.
 */
package video;

import analytics.EventDispatcher;

/** Delivers a render event to the player's analytics under eventId. */
public final class RenderTask implements Runnable {
    public final RendererState state;
    public final RenderEvent event;
    public final int eventId;

    public RenderTask(RendererState state, RenderEvent event, int eventId) {
        this.state = state;
        this.event = event;
        this.eventId = eventId;
    }

    @Override
    public void run() {
        EventDispatcher dispatcher = state.playerHolder.player.analytics;
        // The current batch is read when the task runs, not when it is created.
        dispatcher.dispatch(dispatcher.currentBatch(), eventId, event);
    }
}
