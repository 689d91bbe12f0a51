package common;

/** Holds two parallel item arrays: primary items and secondary items. */
public final class ListHost {
   /**
    * Compared by identity; no other object equals it.
    */
   public static final Object MARKER = new Object();

   private final Object[] primary;
   private final Object[] secondary;

   public ListHost(Object[] primary, Object[] secondary) {
      this.primary = primary;
      this.secondary = secondary;
   }

   public final Object[] primaryItems() {
      // Returns the same array, not a copy; writes to it change the host.
      return this.primary;
   }

   public final Object[] secondaryItems() {
      return this.secondary;
   }
}
