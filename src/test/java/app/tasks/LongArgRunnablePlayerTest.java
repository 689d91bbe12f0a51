package app.tasks;

import static org.junit.Assert.assertEquals;

import analytics.EventPayload;

import org.junit.Test;

import player.*;

import video.RendererState;

import java.util.*;

public class LongArgRunnablePlayerTest {
    List<Object> ev = new ArrayList<>();
    Object o = new Object();

    void run(Object used) {
        PlayerImpl p = new PlayerImpl(null);
        p.videoOutput = used;
        p.analytics.listeners.add(
                (b, id, e) ->
                        ev.addAll(
                                Arrays.asList(
                                        id, ((EventPayload) e).output, ((EventPayload) e).stamp)));
        p.listeners.all.add((f, e) -> ev.add("L" + f));
        new LongArgRunnable(new RendererState(new PlayerHolder(p), null), o, 42L, 7).run();
    }

    @Test
    public void usedOutput() {
        run(o);
        assertEquals(Arrays.asList(26, o, 42L, "L26"), ev);
    }

    @Test
    public void otherOutput() {
        run(new Object());
        assertEquals(Arrays.asList(26, o, 42L), ev);
    }
}
