package common;

/** A read-only, index-addressed view over a ListHost. */
public abstract class AbstractListView {
   public final ListHost listHost;

   public AbstractListView(ListHost host) {
      this.listHost = host;
   }

   /**
    * Index range and meaning are up to the subclass.
    */
   public abstract Object getItem(int index);
}
