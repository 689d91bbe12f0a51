package clock;

/** Wall-clock time in milliseconds; kind is the role number its creator gives it. */
public class WallClock {
    public final int kind;

    public WallClock(int kind) {
        this.kind = kind;
    }

    public long getTime() {
        // Follows the system clock, so it can jump when the clock is changed.
        return System.currentTimeMillis();
    }
}
