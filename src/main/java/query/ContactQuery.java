/*
 * Holds the values for one ContentResolver query, fixed at construction, with fields in the order
 * of query's parameters.
 */
package query;

import android.net.Uri;

/** The arguments of one ContentResolver query. */
public final class ContactQuery {
    public final Uri uri;
    /**
     * selectionArgs fill the ? placeholders in selection, in order.
     */
    public final String[] projection;
    public final String selection;
    public final String[] selectionArgs;
    public final String sortOrder;

    public ContactQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
    }
}
