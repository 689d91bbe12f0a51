package app.handlers;

import android.util.Log;

/** Report point Stopwatch reaches every 50 laps. */
public abstract class ReportHelper {
   public static final String TAG = "Stopwatch";

   public static void flush() {
      // Writes one debug line under the Stopwatch tag and nothing else.
      Log.d(TAG, "Lap report");
   }
}
