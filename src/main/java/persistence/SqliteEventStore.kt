/*
 * Stores transport events in SQLite. persist finds or inserts the transport_contexts row for the
 * event's backend and priority, then inserts the event pointing at that row's id, all inside
 * runCriticalSection's transaction. hasPendingEventsFor checks whether at least one event is
 * joined to a matching context. Each call gets its database from helper.writableDatabase.
 */
package persistence

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import transport.TransportContext
import transport.TransportEvent

/** An [EventStore] in the event database that [helper] opens (see eventstore.SchemaStore). */
class SqliteEventStore(private val helper: SQLiteOpenHelper) : EventStore {
    fun database(): SQLiteDatabase = helper.writableDatabase

    /** Whether events wait for [context]'s backend and priority. */
    fun hasPendingEventsFor(context: TransportContext): Boolean {
        val cursor = database().rawQuery(
            "SELECT 1 FROM events e JOIN transport_contexts c ON e.context_id = c._id " +
                "WHERE c.backend_name = ? AND c.priority = ? LIMIT 1",
            arrayOf(context.backendName, context.priority.toString()),
        )
        // use closes the cursor; moveToFirst is true only when the LIMIT 1 query returned a row.
        return cursor.use { it.moveToFirst() }
    }

    override fun persist(context: TransportContext, event: TransportEvent) {
        runCriticalSection {
            val db = database()
            // Reuses the matching context row's _id and inserts a new row only when none exists,
            // so events with the same backend and priority share one context row.
            val contextId = db.rawQuery(
                "SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ?",
                arrayOf(context.backendName, context.priority.toString()),
            ).use { if (it.moveToFirst()) it.getLong(0) else null } ?: db.insert(
                "transport_contexts",
                null,
                ContentValues().apply {
                    put("backend_name", context.backendName)
                    put("priority", context.priority)
                    put("extras", context.extras)
                },
            )
            db.insert(
                "events",
                null,
                ContentValues().apply {
                    put("context_id", contextId)
                    put("transport_name", event.transportName)
                    put("timestamp_ms", event.eventMillis)
                    put("payload", event.payload)
                },
            )
        }
    }

    override fun <T> runCriticalSection(block: () -> T): T {
        val db = database()
        db.beginTransaction()
        try {
            // The transaction is marked successful only after block returns; if block throws,
            // endTransaction in finally rolls back both inserts.
            return block().also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
        }
    }
}
