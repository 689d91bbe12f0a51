/*
 * Turns one contact-data Cursor row into a ContactData entry, stores it in the shared
 * LinkedHashMap under the row's contact id, and returns Unit.INSTANCE. Kind 0 reads name parts and
 * builds a StructuredName. Every other kind reads company, department and job description into a
 * ContactDetail. Absent column values become empty strings, while a row with no id fails the null
 * check before anything is stored.
 */
package app.tasks;

import android.database.Cursor;

import java.util.LinkedHashMap;

import common.CursorReader;
import checks.NullChecks;
import mapping.Mapper;
import lang.Unit;

public final class ContactMapper implements Mapper {
    /**
     * 0 selects the name mapping; any other value selects the organization mapping.
     */
    public final int kind;
    public final LinkedHashMap results;

    public ContactMapper(LinkedHashMap results, int kind) {
        this.kind = kind;
        this.results = results;
    }

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        switch (this.kind) {
            case 0: {
                NullChecks.checkParameterNotNull(cursor, "cursor");
                Long contactId = CursorReader.readId(cursor);
                NullChecks.checkNotNull(contactId);
                // The Long id stays the map key, while its decimal text becomes the ContactData
                // id; for example 42L becomes "42".
                String id = String.valueOf(contactId.longValue());
                String data1 = CursorReader.readString(cursor, "data1");
                String displayName = data1 == null ? "" : data1;
                String data4 = CursorReader.readString(cursor, "data4");
                String prefix = data4 == null ? "" : data4;
                String data2 = CursorReader.readString(cursor, "data2");
                String givenName = data2 == null ? "" : data2;
                String data5 = CursorReader.readString(cursor, "data5");
                String middleName = data5 == null ? "" : data5;
                String data3 = CursorReader.readString(cursor, "data3");
                String familyName = data3 == null ? "" : data3;
                String data6 = CursorReader.readString(cursor, "data6");
                String suffix = data6 == null ? "" : data6;
                StructuredName name = new StructuredName(displayName, prefix, givenName, middleName, familyName, suffix);
                ContactData data = new ContactData(id, null, null, name, null, 22);
                // A second row with the same id replaces the earlier value but, in a
                // LinkedHashMap, keeps the key's original insertion position.
                this.results.put(contactId, data);
                break;
            }
            default: {
                NullChecks.checkParameterNotNull(cursor, "cursor");
                Long contactId = CursorReader.readId(cursor);
                NullChecks.checkNotNull(contactId);
                String id = String.valueOf(contactId.longValue());
                String data1 = CursorReader.readString(cursor, "data1");
                String company = data1 == null ? "" : data1;
                String data5 = CursorReader.readString(cursor, "data5");
                String department = data5 == null ? "" : data5;
                String data6 = CursorReader.readString(cursor, "data6");
                String jobDescription = data6 != null ? data6 : "";
                // Only data1, data5 and data6 are read for this kind; data2 to data4 are skipped.
                ContactDetail detail = new ContactDetail(company, department, jobDescription);
                ContactData data = new ContactData(id, null, null, null, detail, 14);
                this.results.put(contactId, data);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
