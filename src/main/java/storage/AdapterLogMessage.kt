package storage

import app.database.DbAdapter

/** Log text of a failed [DbAdapter] call on the key-value store: 4 delete, any other kind update. */
class AdapterLogMessage(val adapter: DbAdapter, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        4 -> "Core_DbAdapter delete() : "
        else -> "Core_DbAdapter update() : "
    }
}
