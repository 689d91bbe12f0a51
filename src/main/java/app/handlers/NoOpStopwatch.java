/*
 * Stopwatch whose timing methods are all overridden as empty, so it records nothing and, unlike
 * the base class, close never throws for a missing start.
 */
package app.handlers;

public final class NoOpStopwatch extends Stopwatch {
   public static final NoOpStopwatch NO_OP_STOPWATCH = new NoOpStopwatch("unusedTag");

   @Override
   public final void close() {
   }

   @Override
   public final void lap(long durationUs) {
   }

   @Override
   public final void lapSince(long startTimeUs) {
   }

   @Override
   public final void start() {
   }

   public NoOpStopwatch(String tag) {
      super(tag);
   }
}
