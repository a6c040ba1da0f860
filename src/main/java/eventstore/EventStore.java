package eventstore;

import android.database.Cursor;

/**
 * The SQLite event store: its table schema and the cursor helper its functions run through.
 */
public final class EventStore {
    /** Statements that create the tables the store's queries read. */
    public static final String[] SCHEMA = {
        "CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)",
        "CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER)"
    };

    private EventStore() {
    }

    /** Applies the function to the cursor, then closes the cursor even if the function throws. */
    public static Object withCursor(Cursor cursor, StoreFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
