/*
 * Pairs an instance's preference store with its database adapter. count and query pass straight
 * through to the adapter.
 */
package storage

import android.database.Cursor
import app.billing.BillingOverrideHolder
import app.database.DbAdapter
import app.security2.SecurePreferences

/** An SDK instance's key-value [preference] store and its database ([dbAdapter]). */
class DataAccessor(val preference: SecurePreferences, val dbAdapter: DbAdapter) {
    /**
     * adapter and database both return the same dbAdapter.
     */
    val adapter: DbAdapter get() = dbAdapter
    val database: DbAdapter get() = dbAdapter

    fun count(table: String): Long = dbAdapter.count(table)

    fun query(table: String, queryParams: BillingOverrideHolder): Cursor? = dbAdapter.query(table, queryParams)
}
