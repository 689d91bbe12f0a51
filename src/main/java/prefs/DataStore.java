package prefs;

/** A key-value store; get yields null when the key holds no value. */
public interface DataStore {
   /**
    * A stored null cannot be told apart from a missing key.
    */
   Object get(PrefKey key);
}
