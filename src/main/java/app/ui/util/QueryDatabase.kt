/*
 * Runs reads against a DatabaseHelper built from the given context, name and schema handler,
 * wrapped in e_2. query turns a BillingOverrideHolder into the arguments of SQLiteDatabase.query.
 * rowCount counts a table's rows. Both fetch the readable database on every call and turn any
 * thrown error into a logged failure value.
 */
package app.ui.util

import app.action.ActionHandler
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import app.billing.BillingOverrideHolder
import app.storage2.DatabaseSchemaHandler
import com.segment.analytics.e_2
import logger.Logger2 as StorageLogger

class QueryDatabase(
    context: Context, databaseName: String, schemaHandler: DatabaseSchemaHandler
) {

    val database = e_2(
        DatabaseHelper(
            context, databaseName, schemaHandler
        ), 6
    )


    fun query(
        tableName: String, holder: BillingOverrideHolder
    ): Cursor? {
        return try {
            val readableDatabase = (database.target as DatabaseHelper).readableDatabase
            // When extra is set, its first is the selection and its second the selection
            // arguments. source is the column list and payload the order-by clause. A state of -1
            // means no limit, and any other value becomes the limit text, so 20 gives "20".
            val extra = holder.extra as ActionHandler?
            readableDatabase.query(
                tableName,
                holder.source as Array<String>?,
                extra?.first as String?,
                extra?.second as Array<String>?,
                /* groupBy = */ null,
                /* having = */ null,
                /* orderBy = */ holder.payload as String?,
                /* limit = */ if (holder.state == -1) null else holder.state.toString()
            )
        } catch (ex: Throwable) {
            // Any failure, a wrong cast included, is logged and yields null, so callers must
            // handle a null cursor.
            StorageLogger.print(1, ex) { "query(): " }
            null
        }
    }

    fun rowCount(tableName: String): Long {
        return try {
            DatabaseUtils.queryNumEntries((database.target as DatabaseHelper).readableDatabase, tableName)
        } catch (ex: Throwable) {
            // -1 marks a failure and is distinct from the 0 of an empty table.
            StorageLogger.print(1, ex) { "rowCount(): " }
            -1L
        }
    }

}
