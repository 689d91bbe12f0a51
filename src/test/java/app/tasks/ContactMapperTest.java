package app.tasks;

import static org.junit.Assert.*;

import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;

@RunWith(RobolectricTestRunner.class)
public class ContactMapperTest {
    LinkedHashMap m = new LinkedHashMap();

    ContactData map(int kind, String cols, Object... v) {
        try (MatrixCursor c = new MatrixCursor(cols.split(","))) {
            c.addRow(v);
            c.moveToFirst();
            new ContactMapper(m, kind).apply(c);
        }
        return (ContactData) m.get(v[0]);
    }

    @Test
    public void name() {
        ContactData d =
                map(
                        0,
                        "contact_id,data1,data2,data3,data4,data5,data6",
                        5L,
                        "D",
                        "G",
                        "F",
                        "P",
                        "M",
                        "S");
        StructuredName n = d.name;
        assertEquals(
                "5 D P G M F S",
                d.id
                        + " "
                        + n.displayName
                        + " "
                        + n.prefix
                        + " "
                        + n.givenName
                        + " "
                        + n.middleName
                        + " "
                        + n.familyName
                        + " "
                        + n.suffix);
        assertNull(d.detail);
        assertTrue(d.phones.isEmpty() && d.emails.isEmpty());
    }

    @Test
    public void organizationMissingColumn() {
        ContactData d = map(1, "contact_id,data1,data5", 7L, "C", "Dep");
        ContactDetail o = d.detail;
        assertEquals("C|Dep|", o.company + "|" + o.department + "|" + o.jobDescription);
        assertNull(d.name);
    }

    @Test(expected = NullPointerException.class)
    public void noId() {
        map(0, "data1", "x");
    }
}
