/*
 * Groups the timeline, period and positions so they are passed around together as one moment of
 * playback; each field is fixed when the snapshot is constructed.
 */
package player;

import source.PeriodId;
import timeline.MediaTimeline;

/** The player's playback state at one moment. */
public final class PlaybackSnapshot {
    public final MediaTimeline timeline;
    public final PeriodId periodId;
    public final long positionUs;
    public final long requestedPositionUs;

    public PlaybackSnapshot(MediaTimeline timeline, PeriodId periodId, long positionUs, long requestedPositionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.positionUs = positionUs;
        this.requestedPositionUs = requestedPositionUs;
    }
}
