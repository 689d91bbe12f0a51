/*
 * Feeds one-row MatrixCursors to ContactMapper and reads back the ContactData stored in results
 * under the row's first value. It checks which columns fill a name and an organization, and what
 * happens when a column is missing.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;

@RunWith(RobolectricTestRunner.class)
public class ContactMapperTest {
    LinkedHashMap results = new LinkedHashMap();

    /**
     * columns is comma-separated, and values[0] must be the contact id, because the result is
     * looked up by it. The cursor is moved onto its row before apply and closed afterwards.
     */
    ContactData map(int kind, String columns, Object... values) {
        try (MatrixCursor cursor = new MatrixCursor(columns.split(","))) {
            cursor.addRow(values);
            cursor.moveToFirst();
            new ContactMapper(results, kind).apply(cursor);
        }
        return (ContactData) results.get(values[0]);
    }

    @Test
    public void name() {
        ContactData contact =
                map(0, "contact_id,data1,data2,data3,data4,data5,data6",
                        5L, "D", "G", "F", "P", "M", "S");
        StructuredName name = contact.name;
        // The expected string gives the name mapping for kind 0: data1 display name, data4 prefix,
        // data2 given, data5 middle, data3 family, data6 suffix.
        assertEquals(
                "5 D P G M F S",
                contact.id + " " + name.displayName + " " + name.prefix + " " + name.givenName
                        + " " + name.middleName + " " + name.familyName + " " + name.suffix);
        assertNull(contact.detail);
        assertTrue(contact.phones.isEmpty() && contact.emails.isEmpty());
    }

    @Test
    public void organizationMissingColumn() {
        ContactData contact = map(1, "contact_id,data1,data5", 7L, "C", "Dep");
        ContactDetail detail = contact.detail;
        // Concatenating null would give "null", so the empty last part shows that the absent
        // column yields an empty job description.
        assertEquals(
                "C|Dep|", detail.company + "|" + detail.department + "|" + detail.jobDescription);
        assertNull(contact.name);
    }

    @Test(expected = NullPointerException.class)
    public void noId() {
        // With no contact_id column, mapping fails with NullPointerException.
        map(0, "data1", "x");
    }
}
