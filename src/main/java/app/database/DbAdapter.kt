package app.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.billing.BillingOverrideHolder
import app.db.DatabaseLogMessage
import app.exchange.ActionHandler
import app.logging.DefaultLogger
import app.ui.util.QueryDatabase

/**
 * Reads and writes an SDK instance's database through [queryDatabase]: its queries and counts, and
 * its adapter's inserts and deletes; [b] is the open helper. A failed write is logged and returns -1.
 */
class DbAdapter(@JvmField val queryDatabase: QueryDatabase) {
    @JvmField
    val b: DatabaseOpenHelper = queryDatabase.database.target as DatabaseOpenHelper

    val database: SQLiteDatabase get() = b.writableDatabase

    /** Inserts [values] into [table]; the new row id, or -1. */
    fun h(table: String, values: ContentValues): Long = queryDatabase.database.insert(table, values)

    /** [h] under the name the batch helper uses. */
    fun insert(table: String, values: ContentValues): Long = h(table, values)

    /** Deletes the rows of [table] that [where] selects (all when null); the count, or -1. */
    fun f(table: String, where: ActionHandler?): Int = queryDatabase.database.delete(table, where)

    /** Updates the rows of [table] that [where] selects; the count, or -1. */
    fun update(table: String, values: ContentValues, where: ActionHandler?): Int = try {
        database.update(table, values, where?.whereClause, where?.whereArgs)
    } catch (t: Throwable) {
        DefaultLogger.log(1, t, message = DatabaseLogMessage(this, 2))
        -1
    }

    /** The rows of [table], or -1 when they can't be counted. */
    fun count(table: String): Long = queryDatabase.rowCount(table)

    /** The rows of [table] that [params] (a query's holder) select, or null when the query fails. */
    fun query(table: String, params: BillingOverrideHolder): Cursor? = queryDatabase.query(table, params)
}
