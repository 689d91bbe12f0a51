/*
 * Checks that LongArgRunnable kind 7 on a RendererState reports event 26 to analytics with the
 * output and the stamp 42. The player's own listeners are notified with flag 26 only when that
 * output is the player's current video output, and everything runs synchronously with no handler.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;

import analytics.EventPayload;

import org.junit.Test;

import player.PlayerHolder;
import player.PlayerImpl;

import video.RendererState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LongArgRunnablePlayerTest {
    List<Object> events = new ArrayList<>();
    Object output = new Object();

    void run(Object used) {
        PlayerImpl player = new PlayerImpl(null);
        player.videoOutput = used;
        player.analytics.listeners.add(
                (batch, eventId, event) -> {
                    EventPayload payload = (EventPayload) event;
                    events.addAll(Arrays.asList(eventId, payload.output, payload.stamp));
                });
        player.listeners.all.add((flag, event) -> events.add("L" + flag));
        new LongArgRunnable(new RendererState(new PlayerHolder(player), null), output, 42L, 7)
                .run();
    }

    @Test
    public void usedOutput() {
        run(output);
        assertEquals(Arrays.asList(26, output, 42L, "L26"), events);
    }

    @Test
    public void otherOutput() {
        run(new Object());
        assertEquals(Arrays.asList(26, output, 42L), events);
    }
}
