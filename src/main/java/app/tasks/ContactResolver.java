package app.tasks;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import checks.NullChecks;
import common.AppContext;
import common.CursorReader;
import lang.Unit;
import mapping.Mapper;
import query.ContactQuery;

/** Reads the device's contacts through the ContentResolver of AppContext.context. */
public final class ContactResolver {
    /** Contacts collected by stamped loads, by stamp and then by contact id. */
    public final ConcurrentHashMap<Long, LinkedHashMap> stamped = new ConcurrentHashMap<>();

    /** The contacts collected under a stamp, by contact id. */
    public LinkedHashMap results(long stamp) {
        // Only creating the inner map is atomic; the LinkedHashMap itself has no lock of its own.
        return stamped.computeIfAbsent(stamp, s -> new LinkedHashMap());
    }

    /** Runs the query and applies the callback to each row. */
    public void load(ContactQuery query, Mapper callback) {
        // The cursor is closed when the loop ends or the callback throws; a null cursor is allowed
        // and is not closed.
        try (Cursor cursor = AppContext.context.getContentResolver()
                .query(query.uri, query.projection, query.selection, query.selectionArgs, query.sortOrder)) {
            // A null cursor, which the query can return, gives no rows.
            while (cursor != null && cursor.moveToNext()) {
                callback.apply(cursor);
            }
        }
    }

    /**
     * Reads the data rows of the key's kind for the contacts in ids (all when empty) whose display
     * name contains name (any when empty), by contact id.
     */
    public LinkedHashMap resolve(ContactKey key, Set ids, String name) {
        LinkedHashMap byId = new LinkedHashMap();
        final String mimeType;
        final Mapper row;
        // Case 1 is phones, 2 emails, 3 structured name.
        switch (ContactKindSwitchMap.CASE_BY_ORDINAL[key.ordinal()]) {
            case 1:
                mimeType = Phone.CONTENT_ITEM_TYPE;
                row = cursor -> addValue(byId, (Cursor) cursor, true);
                break;
            case 2:
                mimeType = Email.CONTENT_ITEM_TYPE;
                row = cursor -> addValue(byId, (Cursor) cursor, false);
                break;
            case 3:
                mimeType = ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE;
                row = new ContactMapper(byId, 0);
                break;
            // ORGANIZATION and any other value fall here.
            default:
                mimeType = Organization.CONTENT_ITEM_TYPE;
                row = new ContactMapper(byId, 1);
                break;
        }
        // Selects Data rows by MIME type alone; the null projection reads all columns and the null
        // sort order leaves the provider's order.
        ContactQuery query = new ContactQuery(ContactsContract.Data.CONTENT_URI, null,
                ContactsContract.Data.MIMETYPE + " = ?", new String[] {mimeType}, null);
        // The ids and name filter runs in Java after the query, so every row of the kind is read.
        load(query, cursor -> matches((Cursor) cursor, ids, name) ? row.apply(cursor) : Unit.INSTANCE);
        return byId;
    }

    /** Adds the row's data1 to the phones or emails of its contact. */
    private static Object addValue(LinkedHashMap byId, Cursor cursor, boolean phone) {
        Long id = CursorReader.readId(cursor);
        NullChecks.checkNotNull(id);
        // The first row of a contact creates its entry; mask 6 gives fresh phone and email lists,
        // while name and detail stay null.
        ContactData data = (ContactData) byId.get(id);
        if (data == null) {
            data = new ContactData(String.valueOf(id), null, null, null, null, 6);
            byId.put(id, data);
        }
        (phone ? data.phones : data.emails).add(CursorReader.readString(cursor, "data1"));
        return Unit.INSTANCE;
    }

    /** Whether the row's contact is in ids (or ids is empty) and its display name contains name (or name is empty). */
    static boolean matches(Cursor cursor, Set ids, String name) {
        String shown = CursorReader.readString(cursor, ContactsContract.Data.DISPLAY_NAME);
        // Ids are compared as strings, so ids must hold strings such as "42", not Longs. The name
        // match ignores case using the default locale.
        return (ids == null || ids.isEmpty() || ids.contains(String.valueOf(CursorReader.readId(cursor))))
                && (name == null || name.isEmpty()
                        || shown != null && shown.toLowerCase().contains(name.toLowerCase()));
    }

    /** Joins what each resolved key in results holds for one contact into one ContactData. */
    static ContactData merge(Map results, Long id) {
        // Each part is null when its key was never resolved or the contact has no rows of that
        // kind.
        ContactData phones = part(results, ContactKey.PHONES, id);
        ContactData emails = part(results, ContactKey.EMAILS, id);
        ContactData name = part(results, ContactKey.STRUCTURED_NAME, id);
        ContactData organization = part(results, ContactKey.ORGANIZATION, id);
        // Mask bits make missing phones or emails empty lists, never null; a missing name or
        // detail stays null.
        return new ContactData(String.valueOf(id),
                phones == null ? null : phones.phones,
                emails == null ? null : emails.emails,
                name == null ? null : name.name,
                organization == null ? null : organization.detail,
                (phones == null ? 2 : 0) | (emails == null ? 4 : 0));
    }

    private static ContactData part(Map results, ContactKey key, Long id) {
        // results is keyed by ContactKey, and each value is keyed by contact id.
        Map byId = (Map) results.get(key);
        return byId == null ? null : (ContactData) byId.get(id);
    }
}
