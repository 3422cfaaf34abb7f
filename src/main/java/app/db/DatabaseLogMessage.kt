package app.db

import app.database.DbAdapter

/** Log text of a failed [DbAdapter] call: 0 insert, 1 query, 2 update, any other kind delete. */
class DatabaseLogMessage(val adapter: DbAdapter, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> "Core_DbAdapter insert() : "
        1 -> "Core_DbAdapter query() : "
        2 -> "Core_DbAdapter update() : "
        else -> "Core_DbAdapter delete() : "
    }
}
