package app.tasks;

import android.database.Cursor;

import java.util.concurrent.ConcurrentHashMap;

import checks.NullChecks;
import common.CursorReader;
import lang.Unit;
import mapping.Mapper;

/** For each contact row, joins the resolved results of its contact into the resolver's results under the stamp. */
public final class ContactCallback implements Mapper {
    public final ConcurrentHashMap results;
    public final long stamp;
    public final ContactResolver resolver;

    public ContactCallback(ConcurrentHashMap results, long stamp, ContactResolver resolver) {
        this.results = results;
        this.stamp = stamp;
        this.resolver = resolver;
    }

    @Override
    public Object apply(Object obj) {
        // Null when the row has neither id column or the value is SQL NULL; the check then throws
        // NullPointerException.
        Long id = CursorReader.readId((Cursor) obj);
        NullChecks.checkNotNull(id);
        // The map for this stamp is created on first use; a second row for the same contact
        // replaces the earlier entry.
        resolver.results(stamp).put(id, ContactResolver.merge(results, id));
        return Unit.INSTANCE;
    }
}
