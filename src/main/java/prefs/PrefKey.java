package prefs;

/** Names one entry of a DataStore. */
public final class PrefKey {
   /**
    * Keys compare by identity, because PrefKey does not override equals or hashCode.
    */
   public final String name;

   public PrefKey(String name) {
      this.name = name;
   }
}
