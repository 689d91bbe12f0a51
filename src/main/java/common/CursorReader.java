package common;

import android.database.Cursor;

/** Reads columns of the current cursor row by name; a missing column reads as null. */
public final class CursorReader {
    private CursorReader() {}

    /** The row's contact id: the contact_id column of data rows, else the _id column of contact rows. */
    public static Long readId(Cursor cursor) {
        // getColumnIndex returns -1 for a missing column, so contact rows fall back to _id.
        int index = cursor.getColumnIndex("contact_id");
        if (index < 0) {
            index = cursor.getColumnIndex("_id");
        }
        // Without the isNull check, an SQL NULL would read as 0.
        return index < 0 || cursor.isNull(index) ? null : cursor.getLong(index);
    }

    public static String readString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // Returns null for a missing column and for an SQL NULL.
        return index < 0 ? null : cursor.getString(index);
    }
}
