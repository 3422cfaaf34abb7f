package app.data.callbacks

import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.StoredEntry

/** Writes [entry] for its DAO ([owner]), replacing a value stored under the same key. */
class ListCallback(val kind: Int, val owner: Any, val entry: StoredEntry) : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(db: SupportSQLiteDatabase) {
        db.execSQL("INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (?, ?)", arrayOf<Any?>(entry.key, entry.value))
    }
}
