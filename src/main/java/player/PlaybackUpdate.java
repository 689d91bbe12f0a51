package player;

/** A playback state sent from the playback thread, with the operations it acknowledges. */
public final class PlaybackUpdate {
    public final PlaybackSnapshot playbackInfo;
    /**
     * How many operations this update acknowledges, as a count rather than a set of ids.
     */
    public final int operationAcks;
    public final boolean hasDiscontinuity;
    public final int discontinuityReason;

    public PlaybackUpdate(PlaybackSnapshot playbackInfo, int operationAcks, boolean hasDiscontinuity, int discontinuityReason) {
        this.playbackInfo = playbackInfo;
        this.operationAcks = operationAcks;
        this.hasDiscontinuity = hasDiscontinuity;
        this.discontinuityReason = discontinuityReason;
    }
}
