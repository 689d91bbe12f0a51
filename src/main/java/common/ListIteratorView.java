package common;

/** The host's primary and secondary item at one index, read when asked. */
public final class ListIteratorView {
   public final ListHost host;
   public final int index;

   public ListIteratorView(ListHost host, int index) {
      this.host = host;
      this.index = index;
   }

   /**
    * Fetches the host's array on every call; throws if index is outside that array.
    */
   public final Object primary() {
      return this.host.primaryItems()[this.index];
   }

   public final Object secondary() {
      return this.host.secondaryItems()[this.index];
   }
}
