package app.tasks;

import android.database.Cursor;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import checks.NullChecks;
import common.CursorReader;
import lang.Unit;
import mapping.Mapper;

/**
 * For each contact row in ids whose display name contains name, joins the resolved results of its
 * contact and stores them in the results map under the contact id.
 */
public final class ContactLoader implements Mapper {
    public final ConcurrentHashMap results;
    public final String name;
    public final Set ids;

    public ContactLoader(ConcurrentHashMap results, String name, Set ids) {
        this.results = results;
        this.name = name;
        this.ids = ids;
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        // Rows outside ids or without the name are skipped.
        if (ContactResolver.matches(cursor, ids, name)) {
            Long id = CursorReader.readId(cursor);
            NullChecks.checkNotNull(id);
            // The same map is read by merge under ContactKey keys and written under the contact
            // id, so both kinds of key share it; a repeated id replaces the earlier entry.
            results.put(id, ContactResolver.merge(results, id));
        }
        return Unit.INSTANCE;
    }
}
