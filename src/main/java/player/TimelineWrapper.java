package player;

import timeline.MediaTimeline;

/** The playlist's timeline: the periods of its child timelines, one child per media item. */
public final class TimelineWrapper extends MediaTimeline {
    public final MediaTimeline[] timelines;

    public TimelineWrapper(MediaTimeline... timelines) {
        this.timelines = timelines;
        for (MediaTimeline child : timelines) {
            // If a uid is in several children, the later child's position wins but the uid keeps
            // its first place.
            periodPositions.putAll(child.periodPositions);
        }
    }
}
