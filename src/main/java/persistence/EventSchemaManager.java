/*
 * A SQLiteOpenHelper that keeps one events table, with an integer id and a blob payload. Any
 * version upgrade drops that table and creates it again, so the stored events are lost whenever
 * the schema version rises.
 */
package persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the named events database at the given schema version, creating its events table. */
public class EventSchemaManager extends SQLiteOpenHelper {
    public static final int SCHEMA_VERSION = 1;

    public EventSchemaManager(int schemaVersion, Context context, String name) {
        // Passing null selects SQLite's default cursor factory.
        super(context, name, null, schemaVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, payload BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS events");
        onCreate(db);
    }
}
