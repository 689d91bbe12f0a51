package player;

/** Gives renderer callbacks access to the player they report to. */
public final class PlayerHolder {
    /**
     * Fixed at construction; RenderTask reaches the player's analytics through this field.
     */
    public final PlayerImpl player;

    public PlayerHolder(PlayerImpl player) {
        this.player = player;
    }
}
