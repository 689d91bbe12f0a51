/*
 * Turns a throwable into a list of three strings: its toString, its simple class name, and one
 * text holding its cause and stack trace.
 */
package common;

import android.util.Log;

import java.util.ArrayList;

public abstract class ThrowableDescriber {

   public static ArrayList describe(Throwable throwable) {
      ArrayList details = new ArrayList(3);
      details.add(throwable.toString());
      details.add(throwable.getClass().getSimpleName());
      StringBuilder message = new StringBuilder();
      message.append("Cause: ");
      // A missing cause is appended as the text null.
      message.append(throwable.getCause());
      message.append(", Stacktrace: ");
      message.append(Log.getStackTraceString(throwable));
      details.add(message.toString());
      return details;
   }
}
