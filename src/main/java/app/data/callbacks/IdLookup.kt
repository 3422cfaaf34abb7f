package app.data.callbacks

import androidx.sqlite.db.SupportSQLiteDatabase

/** Reads the long value stored under [key], or null. [kind] tells the lookups apart. */
class IdLookup(val key: String, val kind: Int) : (SupportSQLiteDatabase) -> Long? {
    override fun invoke(db: SupportSQLiteDatabase): Long? =
        db.query("SELECT long_value FROM Preference WHERE `key` = ?", arrayOf(key)).use {
            if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else null
        }
}
