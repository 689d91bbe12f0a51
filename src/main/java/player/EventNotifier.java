package player;

/** An event the player's listeners receive; code tells which event or, for a discontinuity, its reason. */
public final class EventNotifier {
    public final int code;

    /**
     * Listeners read code as an event id or as a discontinuity reason.
     */
    public EventNotifier(int code) {
        this.code = code;
    }
}
