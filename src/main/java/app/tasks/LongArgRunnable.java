/*
 * Runs one of three deferred jobs picked by taskKind, each carrying a long stamp. Kinds 0 and 1
 * load a contact query and differ only in the mode passed to ContactNotifier along with the stamp.
 * Any other kind reports an analytics event for the renderer's player, and when the given object
 * is the player's current video output, it also notifies the player's listeners.
 */
package app.tasks;


import player.PlayerHolder;
import player.PlayerImpl;
import player.EventNotifier;

import analytics.EventBatch;
import analytics.EventDispatcher;
import analytics.EventPayload;

import query.ContactQuery;

import video.RendererState;

public final class LongArgRunnable implements Runnable {
    public final int taskKind;
    public final Object first;
    public final Object second;
    public final long stamp;

    public LongArgRunnable(Object first, Object second, long stamp, int taskKind) {
        this.taskKind = taskKind;
        this.first = first;
        this.second = second;
        this.stamp = stamp;
    }

    @Override
    public final void run() {
        int kind = this.taskKind;
        long stamp = this.stamp;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                ContactResolver resolver = (ContactResolver) first;
                resolver.load((ContactQuery) second, new ContactNotifier(resolver, stamp, 0));
                return;
            }
            case 1: {
                ContactResolver resolver = (ContactResolver) first;
                resolver.load((ContactQuery) second, new ContactNotifier(resolver, stamp, 1));
                return;
            }
            default: {
                PlayerHolder holder = ((RendererState) first).playerHolder;
                PlayerImpl player = holder.player;
                EventDispatcher dispatcher = player.analytics;
                EventBatch batch = dispatcher.currentBatch();
                dispatcher.dispatch(batch, 26, new EventPayload(batch, second, stamp));
                // The listener event is sent only when second is the very same object as
                // videoOutput, compared by reference.
                if (player.videoOutput == second) {
                    player.listeners.sendEvent(26, new EventNotifier(3));
                    return;
                }
                return;
            }
        }
    }
}
