/*
 * Reads a value from a store and falls back to a default when the store returns null.
 */
package common;

import checks.Preconditions;
import prefs.DataStore;
import prefs.PrefKey;

import java.io.Serializable;

public abstract class StoreExtensions {

   public static final Object getOrDefault(DataStore store, PrefKey key, Serializable defaultValue) {
      Preconditions.checkNotNull(store, "<this>");
      Preconditions.checkNotNull(key, "key");
      Object value = store.get(key);
      // A stored null cannot be told apart from a missing key, since both yield defaultValue.
      if(value == null) {
         value = defaultValue;
      }

      return value;
   }
}
