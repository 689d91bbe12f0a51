package video;

import android.os.Handler;
import player.PlayerHolder;

/** Where renderer events go: the player, reached on handler (null when events are not delivered). */
public final class RendererState {
    public final PlayerHolder playerHolder;
    /**
     * Check for null before posting; null means events are not delivered.
     */
    public final Handler handler;

    public RendererState(PlayerHolder playerHolder, Handler handler) {
        this.playerHolder = playerHolder;
        this.handler = handler;
    }
}
