package player;

import timeline.MediaTimeline;

/** One media item of the playlist and the timeline last reported for it. */
public final class MediaItemHolder {
    /**
     * Null until a timeline is first assigned; not final, so it can be replaced.
     */
    public MediaTimeline timeline;
}
