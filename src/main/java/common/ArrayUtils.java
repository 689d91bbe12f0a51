/*
 * Sets the array slots from index from, inclusive, up to index to, exclusive, to null; when from
 * >= to nothing changes.
 */
package common;

import checks.Preconditions;

public abstract class ArrayUtils {
   public static final void clearRange(Object[] array, int from, int to) {
      Preconditions.checkNotNull(array, "<this>");

      while(from < to) {
         array[from] = null;
         ++from;
      }

   }
}
