/*
 * Gives access to one of three views of a list host through getItem. The view is chosen by a mode
 * fixed at construction.
 */
package common;

public final class ItemAccessor extends AbstractListView {

    // 0: primary items, 1: item views, otherwise: secondary items
    public final int mode;
    public final ListHost host;


    /**
     * The host is passed to the superclass and also kept here for getItem.
     */
    public ItemAccessor(ListHost host, int mode) {

        super(host);
        this.mode = mode;
        this.host = host;
    }

    /**
     * The array modes index straight into the host's array, so an out-of-range index throws
     * ArrayIndexOutOfBoundsException. Mode 1 builds a new view on every call, with no bounds check
     * here.
     */
    @Override
    public final Object getItem(int index) {
        ListHost host = this.host;

        ListIteratorView view;
        switch(this.mode) {
            case 0:
                return host.primaryItems()[index];
            case 1:
                view = new ListIteratorView(host, index);
                break;
            default:
                return host.secondaryItems()[index];
        }

        return view;
    }
}
