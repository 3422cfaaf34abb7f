package app.database

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import app.billing.BillingOverrideHolder
import app.db.DatabaseLogMessage
import app.exchange.ActionHandler
import app.logging.DefaultLogger

/**
 * Reads and writes an SDK instance's database through its open helper [b]. A failed write is
 * logged and returns -1.
 */
class DbAdapter(@JvmField val b: DatabaseOpenHelper) {
    val database: SQLiteDatabase get() = b.writableDatabase

    /** Inserts [values] into [table]; the new row id, or -1. */
    fun h(table: String, values: ContentValues): Long = try {
        database.insert(table, null, values)
    } catch (t: Throwable) {
        DefaultLogger.log(1, t, message = DatabaseLogMessage(this, 0))
        -1L
    }

    /** [h] under the name the batch helper uses. */
    fun insert(table: String, values: ContentValues): Long = h(table, values)

    /** Deletes the rows of [table] that [where] selects (all when null); the count, or -1. */
    fun f(table: String, where: ActionHandler?): Int = try {
        database.delete(table, where?.whereClause, where?.whereArgs)
    } catch (t: Throwable) {
        DefaultLogger.log(1, t, message = DatabaseLogMessage(this, 4))
        -1
    }

    /** Updates the rows of [table] that [where] selects; the count, or -1. */
    fun update(table: String, values: ContentValues, where: ActionHandler?): Int = try {
        database.update(table, values, where?.whereClause, where?.whereArgs)
    } catch (t: Throwable) {
        DefaultLogger.log(1, t, message = DatabaseLogMessage(this, 2))
        -1
    }

    fun count(table: String): Long = DatabaseUtils.queryNumEntries(database, table)

    /** The rows of [table] that [params] (a query's holder) select, or null when the query fails. */
    @Suppress("UNCHECKED_CAST")
    fun query(table: String, params: BillingOverrideHolder): Cursor? = try {
        val selection = params.extra as ActionHandler?
        database.query(
            table, params.source as Array<String>?, selection?.whereClause, selection?.whereArgs, null, null,
            params.payload as String?, if (params.state == -1) null else params.state.toString(),
        )
    } catch (t: Throwable) {
        DefaultLogger.log(1, t, message = DatabaseLogMessage(this, 1))
        null
    }
}
